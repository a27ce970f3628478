/*
 * Wraps one ticket, and the default ticket reads the current user as requester.
 */
package com.lorvitia.formandroid.model

data class ZendeskRequest(val ticket: ZendeskTicket = ZendeskTicket())
