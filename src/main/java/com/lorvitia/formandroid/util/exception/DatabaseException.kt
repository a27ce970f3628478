/*
 * A message-only exception base whose nested DataExpiredException supplies an expiry message by
 * default.
 */
package com.lorvitia.formandroid.util.exception

open class DatabaseException(message: String) : Exception(message) {

  class DataExpiredException(
    message: String = "Database entry has expired"
  ) : DatabaseException(message)

}
