/*
 * Resolves a task and hands it to the message dispatcher. A config task named taskType wins;
 * otherwise a non-empty jobName yields a manual task started on screen on and interrupted on
 * screen off. The requested schedule replaces the task's own, and a non-blank taskNameOverride its
 * name; if no task results, nothing is dispatched.
 */
package com.cyleren

import java.util.Locale

internal data class ScheduleTaskCommand(
    val serviceLocator: AppHolder,
    val id: Long,
    val taskType: String,
    val jobName: String,
    val schedule: TaskSchedule,
    val taskNameOverride: String,
) : Command {
    override fun run() {
        val helper = serviceLocator.scheduleHelper
        val locator = helper.serviceLocator
        locator.configRepository.H()
        var configElement: Task? = null
        // The cast throws ClassCastException if b_4 is not an SdkConfig; break keeps only the
        // first task named taskType.
        for (taskItem in (locator.configRepository.b_4 as SdkConfig).taskConfig.tasks) {
            if (taskItem.name == taskType) {
                configElement = locator.taskMapper.map(taskItem)
                break
            }
        }
        val schedulableTask = if (configElement != null) {
            configElement.copy(schedule = schedule)
        } else if (jobName.isEmpty()) {
            locator.logger
            null
        } else {
            // Build an ad-hoc task for the requested job, started on screen on and interrupted on screen off
            val taskName = "manual-sdk-job-".plus(jobName).lowercase(Locale.US)
            val screenOnTrigger = locator.triggerFactory.create(TriggerType.SCREEN_ON)
            // A trigger the factory returns as null is dropped, leaving an empty list.
            val executeTriggers = if (screenOnTrigger != null) listOf(screenOnTrigger) else emptyList()
            val screenOffTrigger = locator.triggerFactory.create(TriggerType.SCREEN_OFF)
            val interruptionTriggers = if (screenOffTrigger != null) listOf(screenOffTrigger) else emptyList()
            val jobTaskName = "manual-sdk-job-".plus(jobName).lowercase(Locale.US)
            val jobType = JobType.fromName(jobName)
            // An unknown jobName gives a null JobType, so the task is built with no jobs.
            val job = if (jobType != null) locator.jobFactory.create(jobType, jobTaskName) else null
            val jobs = if (job != null) listOf(job) else emptyList()
            val taskRepository = locator.taskRepository
            val connectionFactory = locator.connectionFactory
            val jobResultRepository = locator.jobResultRepository
            val dateTimeRepository = locator.dateTimeRepository
            val taskStatsRepository = locator.taskStatsRepository
            val resultUploader = locator.resultUploader
            val schedulerProvider = locator.schedulerProvider
            val configRepository = locator.configRepository
            val taskEventListener = locator.taskEventListener
            Task(
                id, taskName, "", executeTriggers, interruptionTriggers, schedule, jobs,
                taskRepository, connectionFactory, jobResultRepository, resultUploader, taskStatsRepository,
                schedulerProvider, configRepository, dateTimeRepository, null, false, false, false,
                "", 0L, 0L, null, false, null, 0, null, null, taskEventListener
            ).copy(schedule = schedule)
        }
        if (schedulableTask != null) {
            // A blank or whitespace-only override keeps the mapped or built name.
            val overridden =
                if (taskNameOverride.isNotBlank()) schedulableTask
                    .copy(taskName = taskNameOverride) else schedulableTask
            serviceLocator.messageDispatcher.dispatch(
                overridden,
                isNewResult = false,
                eventTrigger = TriggerKind.SCHEDULE_TASK_COMMAND_TRIGGER
            )
        }
    }
}
