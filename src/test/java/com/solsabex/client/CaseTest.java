/*
 * Exercises the case screens against the sample server: list to detail, which parts of a detail
 * show per case, chat sending and reloading, paying, and the fee list. Tests edit the server's
 * JSON in place through info and ApiServer.data, so later requests see the change.
 */
package com.solsabex.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.solsabex.client.view.main.*;
import com.solsabex.client.view.pay.OrderPayActivity;
import org.junit.Test;
import server.ApiServer;

public class CaseTest extends AppTest {
    private static CaseDetailActivity detail(String id) {
        CaseDetailActivity detail = start(CaseDetailActivity.class, new Intent().putExtra("law_case_id", id));
        // A non-empty lawyer name means the detail's first load has arrived.
        waitFor(() -> !text(detail, R.id.fcdTvLawerName).isEmpty());
        return detail;
    }

    private static JsonObject info(String id) {
        return ApiServer.data.getAsJsonObject("lawcase_info").getAsJsonArray(id).get(0).getAsJsonObject();
    }

    private static String shown(CaseDetailActivity detail) {
        // Packs the visibility of the risk row, pay icon and invoice icon, plus the rating count,
        // into one string, for example "truetruetrue4".
        return "" + detail.findViewById(R.id.fcdLlRisk).isShown() + detail.findViewById(R.id.fcdIvPay).isShown()
                + detail.findViewById(R.id.fcdIvInvoicePath).isShown() + ((RecyclerView) detail.findViewById(R.id.fsdRatingRv)).getAdapter().getItemCount();
    }

    @Test
    public void caseListOpensDetail() {
        CaseDelegateActivity cases = start(CaseDelegateActivity.class, null);
        waitFor(() -> rows(cases, R.id.listRv).contains("劳动争议  王律师\n"));
        // Tapping a row starts the detail with that row's id; the wait then checks the detail's
        // loaded lawyer name.
        list(cases, R.id.listRv).getChildAt(1).performClick();
        CaseDetailActivity detail = next(cases, CaseDetailActivity.class);
        waitFor(() -> text(detail, R.id.fcdTvLawerName).equals("王律师"));
    }

    @Test
    public void detailShowsRiskInvoicePayAndStarsByCase() {
        CaseDetailActivity pdf = detail("1");
        assertEquals("truetruetrue4", shown(pdf));
        click(pdf, R.id.fcdIvInvoicePath);
        // A file invoice opens a screen with type "file"; an image invoice opens the image browser
        // with its URL list.
        assertEquals("file", shadowOf(pdf).getNextStartedActivity().getStringExtra("type"));
        CaseDetailActivity image = detail("2");
        assertEquals("falsefalsetrue3", shown(image));
        click(image, R.id.fcdIvInvoicePath);
        assertEquals("[http://localhost/invoice.jpg]", "" + shadowOf(image).getNextStartedActivity().getStringArrayListExtra("images"));
        // After case 2's server data is edited, a fresh detail also hides the invoice icon once
        // invoice_path is empty.
        info("2").addProperty("risk", "高");
        info("2").addProperty("invoice_path", "");
        assertEquals("falsefalsefalse3", shown(detail("2")));
    }

    @Test
    public void chatLoadsSendsAndEmptiesOnFailure() {
        CaseDetailActivity detail = detail("1");
        RecyclerView.Adapter<?> chat = list(detail, R.id.fcdRv).getAdapter();
        waitFor(() -> chat.getItemCount() == 2);
        // Sending with empty input only toasts the prompt.
        click(detail, R.id.fcdRlSend);
        assertEquals("请输入内容", getTextOfLatestToast());
        TextView input = detail.findViewById(R.id.fcdEtContent);
        input.setText("合同已上传");
        // The keyboard's send action posts the message; success appends it and clears the input.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> chat.getItemCount() == 3 && input.length() == 0);
        // The server kept the sent message; once the case's chat is removed, the next reload
        // leaves the list empty.
        assertEquals(3, ApiServer.data.getAsJsonObject("lawcase_chat").remove("1").getAsJsonArray().size());
        ((CaseDetailFragment) detail.getSupportFragmentManager().getFragments().get(0)).getAnswersData();
        waitFor(() -> chat.getItemCount() == 0);
    }

    @Test
    public void payIsRefusedUntilPaidThenDetailReloads() {
        CaseDetailActivity detail = detail("1");
        click(detail, R.id.fcdIvPay);
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        assertEquals("3000", text(pay, R.id.atTvFirst));
        // Unpaid, the press toasts and the screen stays. With payment then marked done and the
        // server status set to "1", a second press finishes and the detail's reload hides the pay
        // icon.
        click(pay, R.id.atBtn);
        assertEquals("支付未完成", getTextOfLatestToast());
        com.paystub.PayService.INSTANCE.setPaidForTest(true);
        info("1").addProperty("pay_status", "1");
        assertFalse(pay.isFinishing());
        click(pay, R.id.atBtn);
        waitFor(() -> pay.isFinishing() && !detail.findViewById(R.id.fcdIvPay).isShown());
    }

    @Test
    public void paymentsOpenOnceAndListFees() {
        CaseDetailActivity detail = detail("2");
        click(detail, R.id.fcdLlPayment);
        // Two quick taps still start only one fee list.
        click(detail, R.id.fcdLlPayment);
        PaymentListActivity payments = next(detail, PaymentListActivity.class);
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> rows(payments, R.id.listRv).equals("¥1500  微信\n"));
    }
}
