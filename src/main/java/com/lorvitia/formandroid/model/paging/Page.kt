/*
 * Holds one page of items together with its paging info; createInvalidPage gives an empty list
 * whose total is -1.
 */
package com.lorvitia.formandroid.model.paging

import java.util.ArrayList

class Page<T>(
    var data: ArrayList<T>,
    var paging: PagingInfo
) {
    companion object {
        private val TAG = Page::class.java.simpleName

        fun <T> createInvalidPage(): Page<T> {
            return Page(arrayListOf(), PagingInfo("", -1))
        }
    }
}
