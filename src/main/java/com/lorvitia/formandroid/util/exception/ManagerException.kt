/*
 * An exception with a fixed default message, or a caller message placed after a "Manager
 * exception: " prefix. notInitialized builds one that names the uninitialized manager.
 */
package com.lorvitia.formandroid.util.exception

class ManagerException : Exception {

  constructor() : super("Manager Exception")

  constructor(message: String) : super("Manager exception: " + message)

  companion object {

    fun notInitialized(managerName: String): ManagerException {
      return ManagerException("Manager $managerName has not been initialized yet")
    }

  }
}
