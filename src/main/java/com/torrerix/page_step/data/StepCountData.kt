package com.torrerix.page_step.data

// Today's steps: the sensor's running total at the day's start and now
class StepCountData(var currentData: Long, var lastStepCount: Int, var currentStepCount: Int)
