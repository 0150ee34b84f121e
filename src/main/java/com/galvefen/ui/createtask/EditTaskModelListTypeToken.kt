package com.galvefen.ui.createtask

import com.galvefen.repository.model.SubTaskModel.EditTaskModel

import f.a.c.x.a

// Type token for the EditTaskModel list read from the intent
class EditTaskModelListTypeToken : a<ArrayList<EditTaskModel>>()
