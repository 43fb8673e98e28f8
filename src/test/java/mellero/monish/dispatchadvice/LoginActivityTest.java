package mellero.monish.dispatchadvice;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import companyserver.CompanyServer;
import mellero.monish.dispatchadvice.Model.Constants;
import mellero.monish.dispatchadvice.Model.DataHandler;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLoginThroughTheSettingsDialogOpensTheSiteChoice() throws Exception {
        new DataHandler(org.robolectric.RuntimeEnvironment.getApplication()).addData("websrevicelink", "");
        new DataHandler(org.robolectric.RuntimeEnvironment.getApplication()).addData("IpAddress", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((FloatingActionButton) login.findViewById(R.id.fab)).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((EditText) settings.findViewById(R.id.edt_ipaddress)).setText("127.0.0.1:" + server.port());
        ((EditText) settings.findViewById(R.id.edt_api_name)).setText("DispatchApi");
        ((Button) settings.findViewById(R.id.btnSave)).performClick();
        assertEquals("127.0.0.1:" + server.port() + "/DispatchApi", Constants.BASE_URL);

        ((EditText) login.findViewById(R.id.edt_Username)).setText("U001");
        ((EditText) login.findViewById(R.id.edt_Password)).setText("pass123");
        ((Button) login.findViewById(R.id.btn_Login_Sining)).performClick();
        Intent next = AppTestSupport.awaitNextActivity(login);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
