package com.lorvitia.formandroid.model.useractivitypost

/**
 * An issue reported on a swim: posted to, and listed from, the swim's issues. No caller reads or
 * sets a field of it yet.
 */
class UserActivityIssueReport
