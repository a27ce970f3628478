/*
 * Defines the outer CommandMessage2 envelope shared by every message builder: a flag that says
 * whether the data holds a command or a data chunk, plus those serialized bytes.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2

abstract class FormMessage {
    companion object {
        fun generateFormMessage(isCommand: Boolean, data: ByteString): CommandMessage2? {
            val formMessage = generateFormMessageBuilder().apply {
                setIsCommandMessage(isCommand)
                setData(data)
            }
            // buildPartial returns the envelope without checking required fields.
            return formMessage.buildPartial()
        }

        protected fun generateFormMessageBuilder(): CommandMessage2.Builder {
            return CommandMessage2.newBuilder()
        }
    }
}
