/*
 * Gson type token for reading a JSON array into a List of ChildrenStoreData.
 */
package com.torrerix.baby.view

import com.google.gson.reflect.TypeToken
import com.torrerix.baby.data.ChildrenStoreData

class ChildrenStoreListType: TypeToken<List<ChildrenStoreData>>() {
}
