/*
 * Data-free event AskRightNowActivity posts after a question is accepted.
 */
package com.solsabex.client.event

class AddCaseSuccessEvent()
