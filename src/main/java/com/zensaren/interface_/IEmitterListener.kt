/*
 * Callback contract that delivers a result key plus any number of untyped arguments.
 */
package com.zensaren.interface_

interface IEmitterListener {
    fun emitterListenerResult(key: String, vararg args: Any)
}
