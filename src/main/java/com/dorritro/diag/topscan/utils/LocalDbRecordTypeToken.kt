package com.dorritro.diag.topscan.utils

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for local database record
 */
class LocalDbRecordTypeToken : TypeToken<String>()
