package com.zensaren.api.RequestModel

/**
 * lang is "zh" or "en".
 */
class RequestUpdateLangModel (
    var lang: String
)
