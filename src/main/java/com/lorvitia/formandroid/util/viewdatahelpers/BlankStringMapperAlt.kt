/*
 * A private function object that returns an empty string for any trend.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

private object BlankStringMapperAlt: (String) -> String
{
    override fun invoke(trend: String): String
    {
        return ""
    }
}
