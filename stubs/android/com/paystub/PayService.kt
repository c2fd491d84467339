// Stand-in for the payment service (billing is not rebuilt): it answers unpaid; only a test's own call may set it paid.
package com.paystub

object PayService {
    private var paid = false

    fun setPaidForTest(paid: Boolean) = run { this.paid = paid }

    fun pay(orderId: String, fee: String) = paid
}
