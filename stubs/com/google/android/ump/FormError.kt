// Stand-in for UMP's FormError (not served here): the stand-in never reports one.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
