/*
 * Data-free event PersonAuthActivity posts once verification is accepted.
 */
package com.solsabex.client.models

class UpdateInfoEvent()
