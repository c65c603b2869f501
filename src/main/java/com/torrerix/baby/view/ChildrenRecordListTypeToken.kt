/*
 * Gives Gson the full List<ChildrenRecordData> type for deserializing stored records.
 */
package com.torrerix.baby.view

import com.google.gson.reflect.TypeToken
import com.torrerix.baby.data.ChildrenRecordData

class ChildrenRecordListTypeToken : TypeToken<List<ChildrenRecordData>>() {}
