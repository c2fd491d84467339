/*
 * Lists the user's cases from lawcase_index and, on tap, opens that case's detail keyed by
 * law_case_id.
 */
package com.solsabex.client.view.main

import android.content.Intent
import com.solsabex.client.models.LawcaseIndexBean
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.util.MapUtils

class CaseDelegateActivity : ListActivity<LawcaseIndexBean>() {
    override fun request() = Api.getDefault().lawcase_index(MapUtils.createMap())

    /**
     * Fields are joined by two spaces, for example case type and lawyer name on the first line.
     */
    override fun lines(row: LawcaseIndexBean) = "${row.law_case_type_title}  ${row.lawyer_realname}" to "${row.content}  ${row.create_time}"

    override fun onRowClick(row: LawcaseIndexBean) = startActivity(Intent(this, CaseDetailActivity::class.java).putExtra("law_case_id", row.law_case_id))
}
