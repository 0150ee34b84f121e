package com.galvefen.ui.createtask

import com.galvefen.repository.model.SubTaskModel.EditTaskModel

import com.google.gson.reflect.TypeToken

// Type token for the EditTaskModel list read from the intent
class EditTaskModelListTypeToken : TypeToken<ArrayList<EditTaskModel>>()
