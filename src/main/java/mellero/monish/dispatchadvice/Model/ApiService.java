/*
 * Declares the HTTP endpoints of the dispatch-advice backend for Retrofit 1, which builds an
 * implementation from the annotations at run time. Every method returns void and takes a Callback
 * last, so each call is sent asynchronously. Its reply is converted into the callback's type and
 * delivered later through success or failure. @Query values go into the URL's query string, @Field
 * values into a form-encoded body, and @Body objects are serialized by the converter as the
 * request body. The groups cover login and company selection, material inward and outward,
 * dispatch advice, and the safety and housekeeping checklists in per-shift and weekly forms.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Each relative path must begin with "/" and is joined to the endpoint URL given when the
 * RestAdapter is built.
 */
public interface ApiService {
    /**
     * Credentials and the device id go as form fields in the body, not in the URL. The reply is a
     * LoginResponse.
     */
    @FormUrlEncoded
    @POST("/api/LogIn/Login")
    void  postUserDetail(@Field("pstrUserCode")String username,
                         @Field("pstrPassword")String password,
                         @Field("pstrDeviceId") String deviceId,Callback<LoginResponse> callback);

    /**
     * All three values go in the query string, and pintPKId is a primitive int, so it is always
     * sent.
     */
    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(@Query("pstrCoCode") String CoCode,
                             @Query("pstrSiteCode") String SiteCode,
                             @Query("pintPKId") int PKId,
                             Callback<ConnectionStringResponse> callbackComapny);

    /**
     * Same path family as postCompanyResponse with a module code added; the reply is a list of
     * ConnectionStringResponse rather than one object.
     */
    @POST("/api/SelectDate/SelectDateOkV1")
    void NewpostCompanyResponse(@Query("pstrCoCode") String CoCode ,
                             @Query("pstrSiteCode") String SiteCode
                             ,
                             @Query("pintPKId") int PKId,
                             @Query("pstrModuleCode")String moduleCode,
                             Callback<List<ConnectionStringResponse>> callbackComapny);

    /**
     * The AppUpdateBody is serialized as the whole request body, and the reply is one
     * AppUpdateResponse.
     */
    @POST("/api/LogIn/AppVersionCheck")
    void AppVersionCheck(@Body AppUpdateBody body, Callback<AppUpdateResponse> callback);

    /**
     * Returns the same list type as NewpostCompanyResponse, filtered only by module code.
     */
    @GET("/api/SelectDate/GetUserRights")
    void GetUserRights(@Query("pstrModuleCode")String moduleCode,
                       Callback<List<ConnectionStringResponse>> callback);

    /**
     * Lists the sites of one company code; SelectSiteV1 below asks for sites with no parameter at
     * all.
     */
    @GET("/api/SelectDate/SelectSite")
    void getSitesd(@Query("pstrCoCode") String CoCode, Callback<List<SlectedCompanyList>> callback);

    @GET("/api/SelectDate/SelectSiteV1")
    void SelectSiteV1(Callback<List<SlectedCompanyList>> callback);

    /**
     * Lists companies with no parameters; each element is a CompanyList.
     */
    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> callback);

    /**
     * Returns the AccountingResponse periods for one site code.
     */
    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode") String SiteCode, Callback<List<AccountingResponse>> callback);

    /**
     * The registration id is sent as the pStrRegId query value of a POST.
     */
    @POST("/api/DispatchAdvice/RegIdInsertUpdate")
    void RegIdInsertUpdate(@Query("pStrRegId") String regId,
                           Callback<ConnectionStringResponse> callback);


    /**
     * Both dates are sent exactly as the strings given, so the caller sets their format.
     */
    @GET("/api/MaterialInward/MaterialInwardView")
    void GetMaterialINtwardView(
            @Query("pdtFromDate") String fromDate,
            @Query("pdtToDate")String toDate,
            Callback<List<ViewRecords>> callback);

    /**
     * Replies are decoded into the same SupplierList model that DatabaseHandler stores locally.
     */
    @GET("/api/MaterialInward/GetSupplierList")
    void GetSupplierList(Callback<List<SupplierList>> callback);

    /**
     * Calls GetConsignees with the caller's prefix, yet yields SupplierList elements like
     * GetSupplierList.
     */
    @GET("/api/DispatchAdvice/GetConsignees")
    void GetSupplierListTest(@Query("pstrPrefix")String Prefix, Callback<List<SupplierList>> callback);

    /**
     * pintBillId is a primitive int, so it is always sent, even when it is 0.
     */
    @GET("/api/MaterialOutward/GetChallanDT")
    void GetItemDesc( @Query("pintBillId") int billId,
                      @Query("pstrChallanType") String challanType,
                      Callback<List<ItemDesc>>callback);

    /**
     * Three filters go in the query string; the int ASN number is always included.
     */
    @GET("/api/MaterialInward/GetBillNoList")
    void GetBillNoList(@Query("pdtDate") String pdtDate,
                       @Query("pstrSupplierCode") String pstrSupplierCode,
                       @Query("pintASNNo") int pintASNNo,
                       Callback<List<GetBillNoList>> billNoListCallback);

    /**
     * Lists vehicles for one date string.
     */
    @GET("/api/MaterialOutward/GetVehicleList")
    void getNewVehicleList(@Query("pdtDate") String PdtDate,
                           Callback<List<VehicleNo>> callback);

    /**
     * The reply is decoded as a list; GetChallanNoListSS below calls the same path with a
     * single-object reply type.
     */
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoList(@Query("pdtDate") String PdtDate,
                          @Query("pstrVehicleNo") String pstrVehicleNo,
                          @Query("pintTrnMode") int pintTrnMode,
                          Callback<List<GetChallanNoList>> challanNoListCallback);

    /**
     * Same request as GetChallanNoList, but the reply is decoded as one GetChallanNoList object,
     * which suits a JSON object rather than an array.
     */
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoListSS(@Query("pdtDate") String PdtDate,
                          @Query("pstrVehicleNo") String pstrVehicleNo,
                          @Query("pintTrnMode") int pintTrnMode,
                          Callback<GetChallanNoList> challanNoListCallback);

    /**
     * The device id goes in the query string, and the JSONObject argument is handed to the
     * converter as the body.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
     void  postMaterialOutwardEntry(@Query("pstrDeviceId")String pstrDeviceId,
                                   @Body JSONObject  detailedOutwards,
                                   Callback<ResponseRecordInserted> recordInsertedCallback);

    /**
     * The device id and the pstrSign value both travel in the query string, while the SenV1Body is
     * the request body; the reply is a list.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntryV1")
    void  postMaterialOutwardEntryV1(@Query("pstrDeviceId")String pstrDeviceId ,
                                     @Query("pstrSign")String image,@Body SenV1Body v1Body,
                                     Callback<List<ResponseRecordInserted>> recordInsertedCallback);

    /**
     * Searches customers by text; the results reuse the GetSubDocumentType model.
     */
    @GET("/api/DispatchAdvice/GetCustomers")
    void GetCustomers(@Query("pStrSearch")String pStrSearch,Callback<List<GetSubDocumentType>>callback);

    /**
     * Narrows items by account number and search text, again into GetSubDocumentType elements.
     */
    @GET("/api/DispatchAdvice/GetItems")
    void GetItems(@Query("pstrAcNo")String pstrAcNo,@Query("pstrSearch")String pStrSearch,Callback<List<GetSubDocumentType>>callback);

    /**
     * Lists vehicles with no parameters, decoded into GetSubDocumentType.
     */
    @GET("/api/DispatchAdvice/GetVehicles")
    void GetVehicles(Callback<List<GetSubDocumentType>>callback);

    /**
     * Lists transport modes with no parameters, also decoded into GetSubDocumentType.
     */
    @GET("/api/DispatchAdvice/GetTransportMode")
    void GetTransportMode(Callback<List<GetSubDocumentType>>callback);

    /**
     * The store code and date range travel as query strings; each element is one
     * GetInvoiceSummaryView.
     */
    @GET("/api/DispatchAdvice/GetInvoiceSummaryView")
    void GetInvoiceSummaryView(@Query("pStrStoreCode") String pStrStoreCode,
                               @Query("pDtFromDate") String pDtFromDate,
                               @Query("pDtToDate") String pDtToDate,
                               Callback<List<GetInvoiceSummaryView>> getInvoiceSummaryView);

    /**
     * Checks an invoice number against a sub-document code; the verdict is one
     * ConnectionStringResponse.
     */
    @GET("/api/DispatchAdvice/CheckASNNo")
    void CheckASNNo(@Query("pintInvoiceNo") int pintInvoiceNo,
                    @Query("pstrSubDocCode") String subDocCode,
                    Callback<ConnectionStringResponse> callback);

    /**
     * Marks an invoice as printed; the verdict comes back in a ConnectionStringResponse.
     */
    @POST("/api/DispatchAdvice/InvoicePrint")
    void InvoicePrint(@Query("pintInvoiceNo") int pintInvoiceNo,
                      @Query("pstrSubDocCode") String subDocCode,
                      @Query("pstrDeviceId") String deviceId,
                      Callback<ConnectionStringResponse> callback);

    /**
     * Returns the GSTIN entries tied to one account number.
     */
    @GET("/api/DispatchAdvice/GetCustomerTransGSTINs")
    void GetCustomerTransGSTINs (@Query("pstrAcNo")String pstrAcNo,
                                 Callback<List<GetCustomerTransGSTINs>> callback);

    /**
     * The boolean is sent as the text "true" or "false", and the reply arrives as a list of
     * ErrorResponse.
     */
    @GET("/api/DispatchAdvice/ValidateCustomer")
    void ValidateCustomer(@Query("pstrCustomerCode") String customerCode,
                          @Query("pblIsConsignee") boolean Flag,
                          Callback<List<ErrorResponse>> callback);

    /**
     * First of four methods on the ValidateItem path; this one sends no customer, pallet or order
     * values. The quantity is a boxed Float, and Retrofit 1 leaves a null query value out of the
     * URL.
     */
    @GET("/api/DispatchAdvice/ValidateItem")
    void ValidateItem(@Query("pDtDate") String pDtDate,
                      @Query("pStrItemCode")String pStrItemCode,
                      @Query("pStrSubDocCode") String pStrSubDocCode,
                      @Query("pDcAdvQty") Float pDcAdvQty,
                      Callback<ConnectionStringResponse> callback);

    /**
     * Adds the customer code and pallet number to the ValidateItem parameters.
     */
    @GET("/api/DispatchAdvice/ValidateItem")
    void ValidateItem1(@Query("pStrCustCode") String pStrCustCode,
                       @Query("pDtDate") String pDtDate,
                       @Query("pStrItemCode")String pStrItemCode,
                       @Query("pStrSubDocCode") String pStrSubDocCode,
                       @Query("pDcAdvQty") Float pDcAdvQty,
                       @Query("pStrPalletNo") String pStrPalletNo,
                       Callback<ConnectionStringResponse>callback);

    /**
     * Sends the customer code with the base fields, but no pallet number.
     */
    @GET("/api/DispatchAdvice/ValidateItem")
    void NewValidateItem(@Query("pStrCustCode") String pStrCustCode,
                       @Query("pDtDate") String pDtDate,
                       @Query("pStrItemCode")String pStrItemCode,
                       @Query("pStrSubDocCode") String pStrSubDocCode,
                       @Query("pDcAdvQty") Float pDcAdvQty,
                       Callback<ConnectionStringResponse> callback);

    //=================latest validate Item============
    @GET("/api/DispatchAdvice/ValidateItem")
    void ValidateItemlatest(@Query("pStrCustCode") String pStrCustCode,
                          @Query("pDtDate") String pDtDate,
                          @Query("pStrItemCode")String pStrItemCode,
                          @Query("pStrSubDocCode") String pStrSubDocCode,
                          @Query("pDcAdvQty") Float pDcAdvQty,
                          @Query("pStrPalletNo") String pStrPalletNo,
                          @Query("pStrOrderNo") String pStrOrderNo,
                          Callback<ConnectionStringResponse>callback);
    /**
     * The sub-document types returned depend on both the account code and the item code.
     */
    @GET("/api/DispatchAdvice/GetSubDocumentType")
    void GetSubDocumentType (@Query("pstrAcNo") String pStrAcNo,
                               @Query("pstrItemCode") String pStrItemCode,
                               Callback<List<GetSubDocumentType>>callback);

    /**
     * The reply is decoded into a List; GetFinalDispatchAdviceView below uses the same path and
     * parameters but asks for an ArrayList.
     */
    @GET("/api/DispatchAdvice/GetDispatchAdviceView")
    void GetDispatchAdviceView(@Query("pStrSubDocCode") String pStrSubDocCode,
                               @Query("pstrAcNo") String pstrAcNo,
                               Callback<List<DispatchView>> callback);

    /**
     * Same request as GetDispatchAdviceView, typed as ArrayList so callers get that type without a
     * cast.
     */
    @GET("/api/DispatchAdvice/GetDispatchAdviceView")
    void GetFinalDispatchAdviceView(@Query("pStrSubDocCode") String pStrSubDocCode,
                               @Query("pstrAcNo") String pstrAcNo,
                               Callback<ArrayList<DispatchView>> callback);

    /**
     * The V1 path replies with NewV1Dispatch elements instead of DispatchView.
     */
    @GET("/api/DispatchAdvice/GetDispatchAdviceViewV1")
    void GetDispatchAdviceViewV1(@Query("pStrSubDocCode") String pStrSubDocCode,
                               @Query("pstrAcNo") String pstrAcNo,
                                 Callback<List<NewV1Dispatch>> callback);

    /**
     * Adds a lot serial number, always sent as an int, and a store code to the V1 parameters, and
     * replies with DispatchView again.
     */
    @GET("/api/DispatchAdvice/GetDispatchAdviceViewV2")
    void GetDispatchAdviceViewV2(@Query("pStrSubDocCode") String pStrSubDocCode,
                               @Query("pstrAcNo") String pstrAcNo,
                                 @Query("pintLotSrNo") int pintLotSrNo,
                                 @Query("pStrStoreCode")String pstrStoreCode,
                                 Callback<ArrayList<DispatchView>> callback);
    /**
     * Filters items by account, sub-document, order number and search text.
     */
    @GET("/api/DispatchAdvice/GetMultipleItems")
    void GetMultipleItems(@Query("pstrAcNo") String pStrAcNo,
                          @Query("pstrSubDocCode") String pstrSubDocCode,
                          @Query("pstrOrderNo") String pstrOrderNo,
                          @Query("pstrSearch") String pStrSearch,
                          Callback<List<GetMultipleItemsSubDocType>>callback);

    /**
     * Takes no parameters; the reply is a single flag object.
     */
    @GET("/api/DispatchAdvice/AllowQRCodeScan")
    void AllowQRCodeScan(Callback<AllowQRCodeScanResponse> callback);

    /**
     * Lists the assembly lines under the parent id given.
     */
    @GET("/api/ChieselTest/GetAssemblyLines")
    void GetAssemblyLines(@Query("pIntParentId") int pIntParentId ,
                          Callback<List<GetAssemblyLines>> callback);

    /**
     * pStrInvNos carries every invoice number in one string, so the caller decides how they are
     * joined.
     */
    @POST("/api/DispatchAdvice/GenerateASNOnCustomerSite")
    void GenerateASNOnCustomerSite(@Query("pStrInvNos") String pStrInvNos, Callback<RetMsg> callback);


    // MaterialInward
    @GET("/api/MaterialInward/GetASNSupplierList")
    void GetASNSupplierList(Callback<List<ASNSupplierList>> callback);



    // Dispatch Advice Entry
    @POST("/api/DispatchAdvice/DispatchAdviceEntry")
    void postDispatchAdviceEntry(@Body SendBodyDispatchAdviceEntry sendBodyDispatchAdviceEntry, Callback<RetMsg> callback);

    /**
     * Sends the whole multi-item entry as the request body; the outcome comes back as a RetMsg.
     */
    @POST("/api/DispatchAdvice/DispatchAdviceMultipleItemsEntry")
    void postDispatchAdviceMultipleItemsEntry(@Body DispatchAdviceMultipleItemsEntry dispatchAdviceMultipleItemsEntry, Callback<RetMsg> callback);

//=============================================SAFTEY CHECK LIST API STARTS=====================================================================//
    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>>callback);


    /**
     * The shift number is a primitive int, so it is always sent along with the store code.
     */
    @GET("/api/SafetyCheckList/GetSafetyCheckList")
    void GetSafetyCheckList(@Query("pstrStoreCode") String pStrStoreCode,
                            @Query("pintShiftNo") int intShiftNo,
                            Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Store, shift and device id go in the query string, while the answered checklist is the body;
     * the reply is decoded into the same SendBodyHouseKeeping type.
     */
    @POST("/api/SafetyCheckList/SafetyCheckListNewEntry")
    void postSafety(@Query("pstrStoreCode") String pstrStoreCode ,
                    @Query("pintShiftNo") int pintShiftNo ,
                    @Query("pstrDeviceId") String pstrDeviceId ,
                    @Body SendBodyHouseKeeping sendBodyHouseKeeping ,
                    Callback<SendBodyHouseKeeping> callback);


    /**
     * Adds a transaction date to the store and shift filters that GetSafetyCheckList uses.
     */
    @GET("/api/SafetyCheckList/GetSafetyCheckListView")
    void GetSafetyCheckListView(@Query("pstrStoreCode") String pstrStoreCode,@Query("pintShiftNo") int pintShiftNo,
                                @Query("pdtTransDate") String pdtTransDate,
                                Callback<ArrayList<HouseKeepingCategory>>callback);
    /**
     * Five query values identify one issue: date, store, shift, category and check code.
     */
    @GET("/api/SafetyCheckList/GetSafetyIssueDetail")
    void GetSafetyIssueDet(@Query("pdtTransDate") String pdtTransDate,
                        @Query("pstrStoreCode") String pstrStoreCode,
                        @Query("pintShiftNo") int pintShiftNo,
                        @Query("pstrCategoryCode") String pstrCategoryCode,
                        @Query("pstrCheckCode") String pstrCheckCode,
                        Callback<DetailedCallBack>callback);
    /**
     * Date, store and shift locate the record in the query string; the closure details travel as
     * the body and come back in the same type.
     */
    @POST("/api/SafetyCheckList/CloseSafetyIssue")
    void CloseSafetyIssue(@Query("pdtTransDate") String pdtTransDate ,
                         @Query("pstrStoreCode") String pstrStoreCode ,
                         @Query("pintShiftNo") int pintShiftNo ,
                         @Body SendIssueClosedBody sendIssueClosedBody ,
                         Callback<SendIssueClosedBody> callback);


//==========================SafteyChecklsit ends===================================================
//    ==========================HouseKeepingCheckList Starts=========================================

    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void  getGetStoreList(Callback<List<GetStoreList>> callback);

    /**
     * Housekeeping counterpart of GetSafetyCheckListView, with the same store, shift and date
     * filters.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListView(@Query("pstrStoreCode") String pstrStoreCode,
                                      @Query("pintShiftNo") int pintShiftNo,
                                      @Query("pdtTransDate") String pdtTransDate,
                                      Callback<ArrayList<HouseKeepingCategory>>callback);

    /**
     * Uses the same five identifying values as GetSafetyIssueDet, on the housekeeping path.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingIssueDetail")
    void GetHouseKeepingIssueDet(@Query("pdtTransDate") String pdtTransDate ,
                        @Query("pstrStoreCode") String pstrStoreCode ,
                        @Query("pintShiftNo") int pintShiftNo ,
                        @Query("pstrCategoryCode") String pstrCategoryCode ,
                        @Query("pstrCheckCode") String pstrCheckCode ,
                        Callback<DetailedCallBack> callback);

    /**
     * Weekly path with no shift number; the check is sent here as pstrCheckCode, while
     * GetHHouseKeepingIssueDetNew on the same path sends pstrChecklistCode.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHouseKeepingIssueDetNew(@Query("pdtTransDate") String pdtTransDate ,
                        @Query("pstrStoreCode") String pstrStoreCode ,
                        @Query("pstrCategoryCode") String pstrCategoryCode ,
                        @Query("pstrCheckCode") String pstrCheckCode ,
                        Callback<DetailedCallBack> callback);
    //=============================New Changes Saftey Checklist Weekly=============

    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckList")
    void GetSafetyCheckListWeeklyNew(@Query("pstrStoreCode") String pStrStoreCode,
                                     Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Weekly entry with no shift number; only the store and device id go in the query string.
     */
    @POST("/api/SafetyCheckListWeekly/SafetyCheckListNewEntry")
    void postSafteyNewNew(@Query("pstrStoreCode") String pstrStoreCode ,
                          @Query("pstrDeviceId") String pstrDeviceId ,
                          @Body SendBodyHouseKeeping sendBodyHouseKeeping ,
                          Callback<SendBodyHouseKeeping> callback);

    /**
     * Weekly view takes a store and a date but no shift.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckListView")
    void GetSafetyCheckListViewNew(@Query("pstrStoreCode") String pstrStoreCode,
                                   @Query("pdtTransDate") String pdtTransDate,
                                   Callback<ArrayList<HouseKeepingCategory>>callback);

    /**
     * Here the store comes before the date, and the check is sent as pstrChecklistCode.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueDetails")
    void GetSafetyIssueDetNew(@Query("pstrStoreCode") String pstrStoreCode,
                           @Query("pdtTransDate") String pdtTransDate,
                           @Query("pstrCategoryCode") String pstrCategoryCode,
                           @Query("pstrChecklistCode") String pstrChecklistCode,
                           Callback<DetailedCallBack>callback);

    /**
     * Lists the weekly safety issues for one store and date, decoded into HouseKeepingCategory
     * elements.
     */
    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueList")
    void GetCloseGetSafetyIssueList(@Query("pstrStoreCode") String pstrStoreCode,
                                    @Query("pdtTransDate") String pdtTransDate,
                                    Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Weekly closure sends an IssueClosed body instead of a SendIssueClosedBody, and gets the same
     * type back.
     */
    @POST("/api/SafetyCheckListWeekly/CloseSafetyIssue")
    void CloseSSafetyIssue(@Query("pstrStoreCode") String pstrStoreCode ,
                         @Query("pdtTransDate") String pdtTransDate ,
                         @Body  IssueClosed issueClosed ,
                         Callback<IssueClosed> callback);
//=========================HouseKeepingChecklist new changes Weekly================
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckList")
    void GetHouseKeepingCheckListWeekly(@Query("pstrStoreCode") String pstrStoreCode,
                                     Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Posts to the same path as postSafetyNew below, with identical parameters.
     */
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postHouseKeeping(@Query("pstrStoreCode") String pstrStoreCode ,
                          @Query("pstrDeviceId") String pstrDeviceId ,
                          @Body SendBodyHouseKeeping sendBodyHouseKeeping ,
                          Callback<SendBodyHouseKeeping> callback);

    /**
     * Weekly housekeeping view filtered by store and date, with no shift.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListViewNew(@Query("pstrStoreCode") String pstrStoreCode,
                                      @Query("pdtTransDate") String pdtTransDate,
                                      Callback<ArrayList<HouseKeepingCategory>>callback);

    /**
     * Query values follow the parameter order, so the store comes before the date in this URL.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHHouseKeepingIssueDetNew(@Query("pstrStoreCode") String pstrStoreCode,
                           @Query("pdtTransDate") String pdtTransDate,
                           @Query("pstrCategoryCode") String pstrCategoryCode,
                           @Query("pstrChecklistCode") String pstrChecklistCode,
                           Callback<DetailedCallBack>callback);

    /**
     * Lists the weekly housekeeping issues for one store and date.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueList")
    void GetCloseGetHouseKeepingIssueList(@Query("pstrStoreCode") String pstrStoreCode,
                                          @Query("pdtTransDate") String pdtTransDate,
                                          Callback<ArrayList<HouseKeepingCategory>> callback);

    /**
     * Store and date are query values, and the IssueClosed object is the body.
     */
    @POST("/api/HouseKeepingCheckListWeekly/CloseHouseKeepingIssue")
    void CloseHouseKeepingIssue(@Query("pstrStoreCode") String pstrStoreCode ,
                           @Query("pdtTransDate") String pdtTransDate ,
                           @Body IssueClosed issueClosed ,
                           Callback<IssueClosed> callback);
    /**
     * Same path and parameters as postHouseKeeping, so the two send identical requests.
     */
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postSafetyNew(@Query("pstrStoreCode") String pstrStoreCode ,
                    @Query("pstrDeviceId") String pstrDeviceId ,
                    @Body SendBodyHouseKeeping sendBodyHouseKeeping ,
                    Callback<SendBodyHouseKeeping> callback);

}
