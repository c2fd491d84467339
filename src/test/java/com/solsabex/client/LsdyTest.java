/*
 * Robolectric tests open the list activity, wait until its list shows the expected first question,
 * then check the loading dialog, a tapped row, a newly asked question and an empty one. Shown
 * dialogs and toasts are read through Robolectric shadows.
 */
package com.solsabex.client;

import static org.junit.Assert.*;

import android.widget.TextView;
import com.solsabex.client.view.main.*;
import org.junit.Test;
import org.robolectric.shadows.*;

public class LsdyTest extends AppTest {
    private static LsdyActivity open() {
        LsdyActivity lsdy = start(LsdyActivity.class, null);
        // Waiting on the first row makes every test that calls open() start after the list has
        // loaded.
        waitFor(() -> rows(lsdy, R.id.alRv).startsWith("租房押金不退怎么办？"));
        return lsdy;
    }

    @Test
    public void listsWithDialogOnFirstLoadOnly() {
        LsdyActivity lsdy = open();
        // Loading again must not show a second dialog, so exactly one was ever shown, and it is
        // closed by now.
        lsdy.getData();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappedQuestionOpensInAutoChat() {
        LsdyActivity lsdy = open();
        list(lsdy, R.id.alRv).getChildAt(0).performClick();
        assertEquals("租房押金不退怎么办？", text(next(lsdy, AutoChatActivity.class), R.id.atTvFirst));
    }

    @Test
    public void askedQuestionIsKeptAndListReloads() {
        LsdyActivity lsdy = open();
        click(lsdy, R.id.alAskRightNow);
        AskRightNowActivity ask = next(lsdy, AskRightNowActivity.class);
        ((TextView) ask.findViewById(R.id.aarEtContent)).setText("离婚财产如何分割？");
        click(ask, R.id.aarBtnSubmit);
        waitFor(() -> rows(lsdy, R.id.alRv).endsWith("离婚财产如何分割？\n") && ask.isFinishing());
    }

    @Test
    public void emptyQuestionIsNotSent() {
        click(start(AskRightNowActivity.class, null), R.id.aarBtnSubmit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
