/*
 * Comment with body text and a public flag, private by default.
 */
package com.lorvitia.formandroid.model

data class ZendeskComment(
    var body: String = "",
    var `public`: Boolean = false
)
