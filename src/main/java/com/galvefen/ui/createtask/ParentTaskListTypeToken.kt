/*
 * Keeps List<ParentTaskModel> as a runtime type for Gson array parsing.
 */
package com.galvefen.ui.createtask

import com.galvefen.repository.model.ParentTaskModel
import com.google.gson.reflect.TypeToken

class ParentTaskListTypeToken : TypeToken<List<ParentTaskModel>>()
