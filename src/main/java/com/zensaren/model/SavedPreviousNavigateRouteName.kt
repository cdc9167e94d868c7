/*
 * Keeps one process-wide route name, empty until updateModel overwrites it; updateModel always
 * returns true.
 */
package com.zensaren.model

object SavedPreviousNavigateRouteName {

  var savedPreviousNavigateRouteName :String = ""

  fun updateModel(
      mSavedPreviousNavigateRouteName:String
  ):Boolean{
    savedPreviousNavigateRouteName = mSavedPreviousNavigateRouteName
    return true
  }

}
