/*
 * Registers one socket.io listener on a Socket for each of the events "transport",
 * "connect_error", "connect" and "disconnect", forwarding each event's name and arguments to an
 * IEmitterListener. The same stored listener instances are later unregistered, so onEmitterEvent
 * must run before offEmitterEvent, whose cast fails while a value is still null.
 */
package com.zensaren.api

import com.zensaren.interface_.IEmitterListener
import io.socket.client.Socket
import io.socket.emitter.Emitter

class EmitterEvent {
    private val emitterEventMap = HashMap<String, Emitter.Listener?>()

    init {
        emitterEventMap["transport"] = null
        emitterEventMap["connect_error"] = null
        emitterEventMap["connect"] = null
        emitterEventMap["disconnect"] = null
    }

    fun onEmitterEvent(socket: Socket, emitterListener: IEmitterListener) {

        for (entry in emitterEventMap.entries) {
            val key = entry.key
            // Capturing key tells the callback which event fired.
            val listener = Emitter.Listener { objects ->
                emitterListener.emitterListenerResult(key, objects)
            }
            // Replacing the value of an existing key is not a structural change, so the iteration
            // stays valid; off later removes this exact instance.
            emitterEventMap[key] = listener
            socket.on(key, emitterEventMap[key])
        }
    }

    fun offEmitterEvent(socket: Socket) {
        for (entry in emitterEventMap.entries) {
            val key = entry.key
            val value = entry.value as Emitter.Listener
            socket.off(key, value)
        }
    }
}
