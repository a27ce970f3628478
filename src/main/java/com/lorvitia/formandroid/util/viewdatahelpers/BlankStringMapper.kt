/*
 * A private function object that returns an empty string for any sentence.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

private object BlankStringMapper: (String) -> String
{
    override fun invoke(sentence: String): String
    {
        return ""
    }
}
