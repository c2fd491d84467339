/*
 * Exercises the home screen against the sample server: the user name and marked entries, entry
 * navigation, identity verification, the about screen with deletion, and the privacy page. Several
 * tests replace the server data with inline JSON before starting the home screen.
 */
package com.solsabex.client;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;
import com.orhanobut.hawk.Hawk;
import com.solsabex.client.view.auth.*;
import com.solsabex.client.view.main.*;
import org.junit.Test;
import org.robolectric.shadows.*;
import server.ApiServer;

public class HomeTest extends AppTest {
    private static MainActivity home(String name) {
        MainActivity main = start(MainActivity.class, null);
        // Ready once the name shows, the user list is in Hawk and the entry row is visible.
        waitFor(() -> text(main, R.id.amlTvRealName).equals(name) && Hawk.contains("user_info") && main.findViewById(R.id.amlLlLsdyCon).isShown());
        return main;
    }

    @Test
    public void startShowsUserAndMarkedEntries() {
        MainActivity main = home("张三");
        waitFor(() -> main.findViewById(R.id.amlLlAjwtCon).isShown());
        for (int id : new int[] {R.id.amlTvRealName, R.id.amlLlAuth, R.id.amlLlLsdyCon, R.id.amlLlAjwtCon}) System.out.println(text(main, id));
        click(main, R.id.amlLlAjwtCon);
        next(main, CaseDelegateActivity.class);
    }

    @Test
    public void onlyMarkedEntriesShowAndEmptyNameKeepsShownOne() {
        // With only mark "101" and no users, the name shows the logged-out label and the other
        // entry stays hidden.
        ApiServer.start("{\"index\":[{\"mark\":\"101\"}],\"user_info\":[]}");
        MainActivity main = home("未登录");
        assertFalse(main.findViewById(R.id.amlLlAjwtCon).isShown());
        // With no user the auth entry starts nothing, so the next started screen comes from the
        // entry clicked after it.
        click(main, R.id.amlLlAuth);
        click(main, R.id.amlLlLsdyCon);
        next(main, LsdyActivity.class);
        assertTrue(((ViewGroup) main.findViewById(R.id.amlBanner)).getChildAt(0) instanceof ImageView);
        // Three dots, with the first one filled.
        assertEquals("● ○ ○", text(main, R.id.amlOvalIndicator));
        // A user list holding one empty object, with Hawk cleared, still shows the logged-out
        // label.
        ApiServer.start("{\"index\":[{\"mark\":\"101\"}],\"user_info\":[{}]}");
        Hawk.deleteAll();
        home("未登录");
    }

    @Test
    public void authFollowsStatusAndVerificationReloadsName() {
        MainActivity main = home("张三");
        click(main, R.id.amlLlAuth);
        PersonAuthActivity auth = next(main, PersonAuthActivity.class);
        ((TextView) auth.findViewById(R.id.apaEtName)).setText("李四");
        click(auth, R.id.apaBtnSubmit);
        // A name alone gets the ID prompt; with both fields set, the screen finishes and home
        // reloads the new name.
        assertEquals("请输入身份证号", getTextOfLatestToast());
        ((TextView) auth.findViewById(R.id.apaEtIdCard)).setText("110101199001011234");
        click(auth, R.id.apaBtnSubmit);
        waitFor(() -> text(main, R.id.amlTvRealName).equals("李四") && auth.isFinishing());
        click(main, R.id.amlLlAuth);
        AuthDetailActivity detail = next(main, AuthDetailActivity.class);
        // Expects the new user's name followed by the pending label.
        assertEquals("李四审核中", text(detail, R.id.atTvFirst) + text(detail, R.id.atTvSecond));
    }

    private static AboutUsActivity about() {
        MainActivity main = home("张三");
        // Waits until config has been stored, since the privacy entry reads its URL from Hawk.
        waitFor(() -> Hawk.contains("privacy_url"));
        click(main, R.id.amTvAbout);
        return next(main, AboutUsActivity.class);
    }

    @Test
    public void aboutShowsVersionAndBackFinishes() {
        AboutUsActivity about = about();
        assertEquals("V1.0.0", text(about, R.id.aauTvVersion));
        click(about, R.id.rlTitleBack);
        assertTrue(about.isFinishing());
    }

    @Test
    public void confirmedDeletionShowsLoadingThenSubmittedMessage() {
        AboutUsActivity about = about();
        click(about, R.id.fmLlDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        // The loading dialog stays for at least 1400 ms with no toast; 100 ms later it has closed,
        // the screen stays open and the submitted message shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && getTextOfLatestToast() == null);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || about.isFinishing());
        assertEquals("提交成功，待审核！", getTextOfLatestToast());
    }

    @Test
    public void privacyOpensStoredUrl() {
        AboutUsActivity about = about();
        click(about, R.id.fmLlPrivacy);
        WebviewActivity web = next(about, WebviewActivity.class);
        assertEquals("隐私政策", text(web, R.id.tvTitle));
        // Title and the stored privacy URL come through the extras.
        assertEquals("http://localhost/privacy.html", shadowOf((WebView) web.findViewById(R.id.awWeb)).getLastLoadedUrl());
    }
}
