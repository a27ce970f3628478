package com.lorvitia.formandroid.model.paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Lists page on the server's cursor: a page with a next cursor is followed by another, a page
 * without one is the last, and a refresh starts again from the first page.
 */
class PagingInfoTest {

    @Test
    fun cursorDecidesWhetherAnotherPageFollows() {
        val middle = PagingInfo("c2", "45")
        assertFalse(middle.isLastPage())
        assertEquals(45, middle.total)

        assertTrue(PagingInfo("", 45).isLastPage())
        assertTrue("an invalid page ends paging", Page.createInvalidPage<String>().paging.isLastPage())

        middle.resetNextCursor()
        assertTrue(middle.isLastPage())
    }
}
