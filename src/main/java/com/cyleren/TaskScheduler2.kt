/*
 * Decides when and how each ResultListener task runs, then runs it, schedules it or parks it. The
 * entry points are onConnectionStateChanged, runScheduledTasks, onTaskCompleted and
 * scheduleIntensiveTasks. They pick candidate tasks and hand each one to executeTask, which checks
 * canExecute, records the trigger name and acts on executionPolicy.decide. Depending on that
 * decision, the task runs through taskRunner's TaskExecutor, goes to scheduleTask (a no-op
 * JobScheduler job and/or an AlarmManager alarm), is stored as WAITING_FOR_TRIGGERS, or is left
 * alone. Tasks are stamped by markScheduled before they are queued, and onTaskCompleted decides
 * whether a finished task repeats, possibly as a retry copy with a new id. The shared state is
 * maybeScheduleLock, the intensive-task AtomicBoolean flags and the id-to-trigger-name map held by
 * taskTriggerStore.
 */
package com.cyleren

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyleren.sdk.data.task.NoOpJobService
import com.cyleren.sdk.data.task.TaskSdkService
import com.cyleren.sdk.domain.AppLifecycleObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Orchestrates the scheduling and dispatching of [ResultListener] items.
 *
 * This class decides *when* and *how* a pipeline task should be executed.
 * It enforces execution conditions, schedules jobs and alarms, keeps the stored task state up to date,
 * and handles repetition/retry logic for deferred or repeating tasks.
 */
class TaskScheduler2(
    val appContext: Application,
    val consentProvider: com.google.firebase.crashlytics.internal.persistence.c,
    val taskRunner: androidx.appcompat.widget.w,
    val taskRepository: androidx.appcompat.widget.w,
    val runningTasks: com.google.firebase.crashlytics.internal.settings.b,
    val preferences: PreferencesStore,
    val executionPolicy: ExecutionPolicy,
    val triggerEvaluator: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b,
    val triggerRegistry: com.facebook.internal.r,
    schedulerHolder: com.google.android.material.snackbar.e,
    val flagHolder: com.facebook.l,
    val taskPreparer: TaskPreparer,
    val clock: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b,
    val retryStrategies: RetryStrategyProvider,
    val intensiveTaskState: com.facebook.l,
    val taskTriggerStore: TaskJobScheduler,
    val logger: com.bumptech.glide.util.pool.a_2,
) {

    /**
     * This is the monitor taken by onConnectionStateChanged, runScheduledTasks, executeTask and
     * onTaskCompleted. Kotlin's synchronized is reentrant, so executeTask can be called from
     * inside those methods while the lock is already held without blocking.
     */
    val maybeScheduleLock = Any()

    init {
        // schedulerHolder is not kept as a property; its only use is this assignment of the new
        // instance during construction.
        schedulerHolder.a = this
    }

    /**
     * Builds the next attempt of a finished task. The retry strategy chosen for the task's
     * schedule computes a new schedule from the attempt number and the current time, and the copy
     * gets a fresh id. For example, with totalNumberOfTimes 2, strategy.J0 receives 3.
     */
    fun createRetryTask(
        mutableResultListener: ResultListener,
        totalNumberOfTimes: Int,
    ): ResultListener {
        // The describe and toString results in this method are discarded, so nothing below depends
        // on them.
        mutableResultListener.describe()
        val f = mutableResultListener.schedule
        val strategy = retryStrategies.strategyFor(f)
        mutableResultListener.describe()
        mutableResultListener.describe()
        strategy.toString()
        mutableResultListener.describe()
        val updatedStatus =
            strategy.J0(
                f,
                totalNumberOfTimes + 1,
                System.currentTimeMillis(),
            )

        // The new id is the name's hash plus the current millis, so it differs from the source id.
        // For example, hash 100 at time 1,000,000 gives 1,000,100. Two copies with the same name
        // made in the same millisecond would get equal ids.
        val mUpdatedResultListener =
            mutableResultListener.copy(
                id = mutableResultListener.name.hashCode() + System.currentTimeMillis(),
                schedule = updatedStatus,
            )

        mUpdatedResultListener.describe()
        // The stored copy, not the argument, is returned, so callers continue with the new id and
        // schedule.
        taskRepository.G0(mUpdatedResultListener)
        return mUpdatedResultListener
    }

    /**
     * The result takes its definition (triggers, repeat settings and every other field) from
     * asyncBuilderResultListener. It keeps installedState's id, executionState and the schedule's
     * scheduleId, timestamps, execution count and isActive, so the installed task's identity and
     * progress carry over into the new definition.
     */
    fun mergeTaskState(
        asyncBuilderResultListener: ResultListener,
        installedState: ResultListener,
    ): ResultListener {
        asyncBuilderResultListener.describe()
        asyncBuilderResultListener.describe()

        asyncBuilderResultListener.toString()
        installedState.toString()

        val installedSchedule = installedState.schedule
        val mUpdatedResultListener =
            asyncBuilderResultListener.copy(
                id = installedState.id,
                schedule =
                    asyncBuilderResultListener.schedule.copy(
                        scheduleId = installedSchedule.scheduleId,
                        lastScheduledTime = installedSchedule.lastScheduledTime,
                        lastSuccessfulExecutionTime = installedSchedule.lastSuccessfulExecutionTime,
                        executionTime = installedSchedule.executionTime,
                        currentExecutionCount = installedSchedule.currentExecutionCount,
                        isActive = installedSchedule.isActive,
                    ),
                executionState = installedState.executionState,
            )

        // Only the merged copy is handed to taskRepository.G0; neither argument is modified.
        taskRepository.G0(mUpdatedResultListener)
        return mUpdatedResultListener
    }

    /**
     * Interrupts every stored task that has a satisfied interrupt trigger.
     */
    fun dispatchPendingTasks() {
        // The task list comes from taskRepository.d through b(), cast to a list of ResultListener.
        val tasks = (taskRepository.d as androidx.mediarouter.media.u).b() as List<ResultListener>
        tasks.size
        // The labelled loop means a task is interrupted at most once: the first satisfied
        // interrupt trigger ends the check for that task, and any remaining triggers are skipped.
        taskLoop@ for (task in tasks) {
            for (trigger in task.interruptTriggers) {
                task.describe()
                if (trigger.isSatisfied(task)) {
                    task.describe()
                    task.describe()
                    // scheduler points at this scheduler only for the duration of taskRunner.R and
                    // is reset to null right after.
                    task.scheduler = this
                    task.setInterrupted(true)
                    task.describe()
                    taskRunner.R(task)
                    task.scheduler = null
                    continue@taskLoop
                }
            }
            task.describe()
        }
    }

    /**
     * Executes the tasks that watch any of the trigger types reported by [activity].
     */
    fun onConnectionStateChanged(activity: androidx.core.app.A) {
        // The whole batch is evaluated under the lock, so it cannot interleave with
        // runScheduledTasks, executeTask or onTaskCompleted on another thread.
        synchronized(maybeScheduleLock) {
            // When the store from taskRepository.d is empty, the intensiveTaskState flag is forced
            // back to false before any task is considered.
            if ((taskRepository.d as androidx.mediarouter.media.u).b().isEmpty()) {
                (intensiveTaskState.a as AtomicBoolean).set(false)
            }
            val networkListeners = taskRepository.l0()
            val changedConnectionResultListeners: List<ResultListener> =
                kotlin.collections.n
                    .b1(androidx.constraintlayout.core.e(18), networkListeners)
            changedConnectionResultListeners.size

            // removeDuplicateTasks acts through taskRepository and leaves this local list
            // unchanged, so duplicate names still reach the loop below.
            removeDuplicateTasks(changedConnectionResultListeners)

            changedConnectionResultListeners.forEach { task ->
                val activeConnectionTypeChanged =
                    task.scheduleTriggers.any { activity.b1().contains(it.type()) }

                if (activeConnectionTypeChanged) {
                    executeTask(task, false, activity.a1())
                } else {
                    task.describe()
                    activity.b1().toString()
                }
            }
        }
    }

    /**
     * Offers every task from taskRepository.O() to executeTask with the given trigger, after the
     * same empty-store flag reset and duplicate handling as onConnectionStateChanged.
     */
    fun runScheduledTasks(trigger: TriggerKind) {
        synchronized(maybeScheduleLock) {
            if ((taskRepository.d as androidx.mediarouter.media.u).b().isEmpty()) {
                (intensiveTaskState.a as AtomicBoolean).set(false)
            }
            val creationResultListeners: List<ResultListener> =
                kotlin.collections.n
                    .b1(androidx.constraintlayout.core.e(20), taskRepository.O())
                    .also(::removeDuplicateTasks)
            creationResultListeners.size

            creationResultListeners.forEach { resultListener ->
                if (resultListener.schedule.isEphemeral) {
                    resultListener.describe()
                    return@forEach
                }
                executeTask(resultListener, false, trigger)
            }
        }
    }

    /**
     * The steps run in this order: the canExecute gate, then the trigger record, then the b0/E0
     * registration, then the policy decision. A task rejected by canExecute leaves no trigger
     * record.
     */
    fun executeTask(task: ResultListener, ignoreDelay: Boolean, trigger: TriggerKind) {
        trigger.toString()
        synchronized(maybeScheduleLock) {
            if (!canExecute(task)) return

            // remember which trigger started this task
            val triggerMap = taskTriggerStore.data as HashMap<Long, String>
            // The map is keyed by task id, so a later trigger overwrites the earlier name for the
            // same id. Its own monitor is held while writing.
            synchronized(triggerMap) {
                triggerMap[task.id] = trigger.triggerName()
            }

            // For a non-ephemeral task for which taskRepository.b0 returns false, the task is
            // passed to E0. Ephemeral tasks skip both calls.
            if (!task.schedule.isEphemeral) {
                if (!taskRepository.b0(task)) {
                    task.describe()
                    taskRepository.E0(task)
                } else {
                    task.describe()
                }
            }

            val decision = executionPolicy.decide(task, ignoreDelay, trigger)
            when (decision) {
                ExecutionDecision.WAITING_FOR_TRIGGERS -> {
                    // The status change is applied to a copy, so the caller's task object keeps
                    // its old status.
                    val waitingResultListener = task.copy()
                    waitingResultListener.status = TaskStatus.WAITING_FOR_TRIGGERS
                    taskRepository.G0(waitingResultListener)
                }
                ExecutionDecision.EXECUTE_IMMEDIATELY -> {
                    // markScheduled stamps lastScheduledTime and returns a copy. The scheduler
                    // reference and execution use that copy, while taskRepository.o0 receives the
                    // original task.
                    task.markScheduled().also { mutableResultListener ->
                        task.describe()
                        mutableResultListener.scheduler = this
                        taskRepository.o0(task)
                        mutableResultListener.describe()
                        // For intensive tasks, taskRunner.g_3's flag is set to true before the
                        // task is handed to the executor.
                        if (mutableResultListener.isIntensive) {
                            mutableResultListener.describe()
                            ((taskRunner.g_3 as com.facebook.l).a as AtomicBoolean).set(true)
                        }
                        (taskRunner.f_3 as androidx.appcompat.widget.w).L(mutableResultListener, true)
                        (taskRunner.b_4 as TaskExecutor).execute(mutableResultListener, false)
                    }
                }
                // This branch is the same as EXECUTE_IMMEDIATELY, except that the executor's
                // second argument is true.
                ExecutionDecision.EXECUTE_IMMEDIATELY_IGNORE_DELAY -> {
                    task.markScheduled().also { mutableResultListener ->
                        task.describe()
                        mutableResultListener.scheduler = this
                        taskRepository.o0(task)
                        mutableResultListener.describe()
                        if (mutableResultListener.isIntensive) {
                            mutableResultListener.describe()
                            ((taskRunner.g_3 as com.facebook.l).a as AtomicBoolean).set(true)
                        }
                        (taskRunner.f_3 as androidx.appcompat.widget.w).L(mutableResultListener, true)
                        (taskRunner.b_4 as TaskExecutor).execute(mutableResultListener, true)
                    }
                }
                // Both decisions take the same path, so any delay is applied inside scheduleTask,
                // from the task's executionTime.
                ExecutionDecision.EXECUTE_LATER,
                ExecutionDecision.SCHEDULE -> {
                    scheduleTask(task)
                }
                // Neither of these decisions changes any state. The else branch silently covers
                // any other decision value.
                ExecutionDecision.DO_NOT_HAVE_CONSENT,
                ExecutionDecision.DO_NOTHING -> {
                    task.describe()
                    decision.toString()
                }
                else -> {}
            }
        }
    }

    /**
     * Removes the tasks of [installableResultListeners] whose name is not found in [automaticLoopDetection].
     */
    fun removeStaleTasks(
        automaticLoopDetection: ArrayList<ResultListener>,
        installableResultListeners: ArrayList<ResultListener>,
    ) {
        automaticLoopDetection.map { it.name }.toString()
        installableResultListeners.map { it.name }.toString()

        // Matching is by name only; ids are ignored. For example, with automaticLoopDetection [A,
        // B] and installableResultListeners [B, C], only C is removed.
        for (resultListener in installableResultListeners) {
            val shouldRemove = automaticLoopDetection.none { installed ->
                installed.name == resultListener.name
            }
            if (shouldRemove) {
                resultListener.name
                // Removal runs in this order: taskRunner.R, then taskRepository.m0, then both
                // trigger lists through triggerRegistry.O with false.
                taskRunner.R(resultListener)
                taskRepository.m0(resultListener)
                triggerRegistry.O(resultListener.scheduleTriggers, false)
                triggerRegistry.O(resultListener.interruptTriggers, false)
            }
        }
    }

    /**
     * Compares every pair of names, which is quadratic in the list size. Each entry whose name
     * occurs more than once goes through m0 and then E0. For names [A, A, B], both A entries do,
     * and B is untouched.
     */
    fun removeDuplicateTasks(installableResultListeners: List<ResultListener>) {
        installableResultListeners.forEach { mainTask ->
            val duplicates = installableResultListeners.filter {
                it.name == mainTask.name
            }
            if (duplicates.size > 1) {
                mainTask.name
                taskRepository.m0(mainTask)
                taskRepository.E0(mainTask)
            }
        }
    }

    /**
     * Reset tasks which got into a scheduled state
     */
    fun resetStaleTasks(force: Boolean) {
        ((taskRepository.d as androidx.mediarouter.media.u).b() as List<ResultListener>)
            .forEach { resultListener ->
                // keep tasks that were scheduled within the last hour unless forced
                if (!force &&
                    System.currentTimeMillis() - resultListener.schedule.lastScheduledTime <= 3600000L
                ) {
                    // 3600000 ms is one hour. A task scheduled 30 minutes ago is kept, one
                    // scheduled 2 hours ago is reset, and one exactly one hour old is still kept.
                    // With force, all tasks are reset.
                    return@forEach
                }
                // The status is changed on the object from the store itself before it goes through
                // taskRunner.R and taskRunner.V.
                resultListener.status = TaskStatus.UNSCHEDULED
                taskRunner.R(resultListener)
                taskRepository.z0(taskRunner.V(resultListener))
            }
    }

    /**
     * The three checks run in this order, and the first failure returns false: consent (ephemeral
     * tasks bypass it), executionPolicy.runningTasks.q for the id, then
     * executionPolicy.taskRepository.T0.
     */
    fun canExecute(task: ResultListener): Boolean {
        if (!consentProvider.c() && !task.schedule.isEphemeral) {
            // without consent, stop monitoring and refuse to run the task
            val context: Context = appContext
            val locator = Sdk.locator
            locator.commandFactory()
            val bundle = Bundle()
            CommandBundles.putCommand(bundle, SdkCommand.STOP_MONITORING)
            // The locator is initialized before deviceSdk() is queried, which selects how the
            // bundle is delivered.
            locator.initialize(context.applicationContext as Application)
            // The same STOP_MONITORING bundle is sent either through e.a or by starting
            // TaskSdkService with it as extras.
            if (locator.deviceSdk().f()) {
                com.google.common.util.concurrent.e.a(context, bundle)
            } else {
                val intent = Intent(context, TaskSdkService::class.java)
                intent.putExtras(bundle)
                context.startService(intent)
            }
            // The observer is created once, on first need, and stored on the locator for later
            // calls.
            if (locator.appLifecycleObserver == null) {
                locator.appLifecycleObserver = AppLifecycleObserver(locator.application)
            }
            val observer = locator.appLifecycleObserver
            // Only Error is caught here. An Exception thrown while posting would propagate out of
            // canExecute.
            try {
                val owner = androidx.lifecycle.U.i
                locator.mainExecutor().post(LifecycleObserverAction(owner, observer, 1))
            } catch (e: Error) {
                e.localizedMessage
            }
            // The refusal stands even if delivering the stop command or posting the observer
            // failed.
            return false
        }

        // The running check goes through executionPolicy's runningTasks rather than this class's
        // runningTasks property.
        if ((executionPolicy.runningTasks as com.google.firebase.crashlytics.internal.settings.b).q(task.id)) {
            task.describe()
            return false
        }

        if ((executionPolicy.taskRepository as androidx.appcompat.widget.w).T0(task)) {
            task.describe()
            return false
        }

        return true
    }

    /**
     * Stamps and queues the task first. It may then schedule a no-op job. After that, it either
     * runs the task immediately or sets an alarm for executionTime. A task can therefore get both
     * a job and an immediate run.
     */
    fun scheduleTask(task: ResultListener) {
        val mutableResultListener = task.markScheduled()
        task.describe()
        mutableResultListener.scheduler = this
        val runner = taskRunner
        mutableResultListener.describe()
        val queue = runner.f_3 as androidx.appcompat.widget.w
        queue.L(mutableResultListener, true)
        val schedule = mutableResultListener.schedule
        val usesJobScheduler = schedule.usesJobScheduler()
        val executionTime = schedule.executionTime
        var canScheduleExactAlarms = false

        if (usesJobScheduler) {
            // The count is taken after queue.L has already been called for this task, and only
            // counts queued entries whose schedule uses JobScheduler.
            val queuedJobTasks =
                ((queue.d as androidx.mediarouter.media.u).b() as List<ResultListener>)
                    .count { it.schedule.usesJobScheduler() }
            mutableResultListener.describe()
            // wake the process through a no-op job when it is the only job-scheduled task
            if (queuedJobTasks == 0) {
                mutableResultListener.describe()
                val jobSchedulerProxy = runner.d as TaskJobScheduler
                mutableResultListener.describe()
                val name = ComponentName(jobSchedulerProxy.application as Application, NoOpJobService::class.java)
                val bundle = Bundle()
                // These extras describe the task and its schedule. They reach the job only when
                // the h.f() check below holds.
                bundle.putLong("com.cyleren.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID", mutableResultListener.id)
                bundle.putString("com.cyleren.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK", mutableResultListener.name)
                bundle.putLong("key_initial_delay", schedule.initialDelay)
                bundle.putLong("key_repeat_period", schedule.repeatPeriod)
                bundle.putLong("key_last_successful_execution_time", schedule.lastSuccessfulExecutionTime)
                bundle.putInt("key_repeat_count", schedule.repeatCount)
                bundle.putLong("key_schedule_execution_time", schedule.executionTime)
                bundle.putInt("key_current_execution_count", schedule.currentExecutionCount)
                Sdk.locator.clock()
                // The delay is clamped at zero. For example, executionTime 5,000 ms ahead gives a
                // minimum latency of 5,000 and a deadline of 8,000; a time in the past gives no
                // latency and a deadline of 3,000.
                var delay = executionTime - System.currentTimeMillis()
                if (delay < 0L) {
                    delay = 0L
                }
                val jobScheduler = jobSchedulerProxy.jobScheduler as JobScheduler
                // Because the job id is fixed, cancelling and then scheduling replaces any earlier
                // no-op job, so at most one is pending.
                jobScheduler.cancel(1122115566)
                val builder = JobInfo.Builder(1122115566, name)
                if (delay > 0L) {
                    builder.setMinimumLatency(delay)
                }
                builder.setOverrideDeadline(delay + 3000)
                // A non-persisted job is dropped by JobScheduler when the device reboots.
                builder.setPersisted(false)
                if ((jobSchedulerProxy.data as androidx.constraintlayout.core.parser.h).f()) {
                    builder.setTransientExtras(bundle)
                }
                jobScheduler.schedule(builder.build())
                mutableResultListener.describe()
            }
        }

        // An immediate run bypasses the alarm, and the intensive flag is set just as in
        // executeTask.
        if (ExecutionPolicy.shouldRunImmediately(mutableResultListener)) {
            if (mutableResultListener.isIntensive) {
                mutableResultListener.describe()
                ((runner.g_3 as com.facebook.l).a as AtomicBoolean).set(true)
            }
            queue.o0(mutableResultListener)
            (runner.b_4 as TaskExecutor).execute(mutableResultListener, false)
            return
        }

        val alarmScheduler = runner.c_3 as com.criteo.publisher.csm.v
        // The PendingIntent comes from c_3.d with false, and the same intent serves every alarm
        // call below.
        val intent: PendingIntent = alarmScheduler.d(mutableResultListener, false)
        mutableResultListener.describe()
        val deviceSdk = alarmScheduler.b_4 as androidx.constraintlayout.core.parser.h
        val needsExactAlarmPermission = deviceSdk.k()
        val alarmManager = alarmScheduler.c as AlarmManager
        if (!needsExactAlarmPermission) {
            if (deviceSdk.a >= 19) {
                try {
                    // Alarm type 1 is AlarmManager.RTC, so executionTime is read as wall-clock
                    // millis and the alarm does not wake a sleeping device.
                    alarmManager.setExact(1, executionTime, intent)
                } catch (e: Exception) {
                    // scheduling failures are ignored
                }
                return
            }
            // Unlike the other alarm calls, this set call is not wrapped in try, so an exception
            // from it reaches the caller.
            alarmManager.set(1, executionTime, intent)
            return
        }
        try {
            // If the call throws, canScheduleExactAlarms stays false and the task falls back to
            // the inexact set.
            canScheduleExactAlarms = alarmManager.canScheduleExactAlarms()
            mutableResultListener.describe()
        } catch (e: Exception) {
            // treated as not allowed to schedule exact alarms
        }
        if (canScheduleExactAlarms) {
            try {
                alarmManager.setExact(1, executionTime, intent)
            } catch (e: Exception) {
                // scheduling failures are ignored
            }
        } else {
            try {
                alarmManager.set(1, executionTime, intent)
            } catch (e: Exception) {
                // scheduling failures are ignored
            }
        }
    }

    /**
     * Under the lock, this releases the task from runningTasks, stores the result of taskRunner.V,
     * clears the intensive flag, then decides whether to repeat, remove or leave the task. With
     * consent, it also offers the other intensive tasks a run.
     */
    fun onTaskCompleted(mResultListener: ResultListener, mConsentReceived: Boolean) {
        synchronized(maybeScheduleLock) {
            runningTasks.n(mResultListener)
            val mTmpResultListener = taskRunner.V(mResultListener)
            mTmpResultListener.describe()
            taskRepository.z0(mTmpResultListener)

            if (mResultListener.isIntensive) {
                (intensiveTaskState.a as AtomicBoolean).set(false)
                // The last-intensive-run time is recorded only for non-ephemeral tasks, and only
                // when consent was received.
                if (mConsentReceived && !mResultListener.schedule.isEphemeral) {
                    mResultListener.describe()
                    val t = System.currentTimeMillis()
                    (taskRepository.f_3 as PreferencesStore).putLong(t, "last_intensive_task_run_time")
                }
            }

            // A run count of -1 blocks rescheduling entirely. The same c0 call is made again
            // inside the condition below.
            val lastRunCount = taskRepository.c0(mTmpResultListener)
            mTmpResultListener.describe()

            // Example: with repeatCount 3, a count of 2 reschedules (3 > 2) but a count of 3 stops
            // unless waitForTrigger is set. With repeatCount 0 and no waitForTrigger, the task
            // never repeats.
            val schedule = mTmpResultListener.schedule
            // repeat while the repeat count allows it, forever (-1) or when waiting for triggers
            val shouldReschedule =
                lastRunCount != -1 &&
                    mTmpResultListener.status != TaskStatus.UNSCHEDULED &&
                    !schedule.isEphemeral &&
                    (
                        schedule.repeatCount == -1 ||
                            schedule.waitForTrigger ||
                            (schedule.repeatCount != 0 && schedule.repeatCount > taskRepository.c0(mTmpResultListener))
                        )

            var tempResultListener = mTmpResultListener
            if (shouldReschedule) {
                // Because isOrderViolated returns true whenever consent was received, every
                // rescheduled task in that case becomes a retry copy with a new id.
                val isOrderViolated = mResultListener.isOrderViolated(mConsentReceived)
                val createdTask = if (isOrderViolated) {
                    createRetryTask(mTmpResultListener, lastRunCount)
                } else {
                    mTmpResultListener
                }
                // scheduler is cleared on the finished task's object, not on the retry copy.
                mTmpResultListener.scheduler = null
                val preparedTask = taskPreparer.prepare(createdTask)
                taskRepository.G0(preparedTask)

                // The early return also skips scheduleIntensiveTasks, so no other intensive tasks
                // are started in this case.
                if (preparedTask.schedule.waitForTrigger) {
                    // waiting for trigger
                    val waitingResultListener = preparedTask.copy()
                    waitingResultListener.status = TaskStatus.WAITING_FOR_TRIGGERS
                    taskRepository.G0(waitingResultListener)
                    return
                }
                // Only retry copies are offered to executeTask right away. A plain repeat is
                // stored and left for its triggers or a later entry point.
                if (isOrderViolated) {
                    preparedTask.describe()
                    executeTask(preparedTask, false, TriggerKind.TASK_FINISHED_WORK_TRIGGER)
                }
                tempResultListener = createdTask
            } else if (kotlin.text.x.I(tempResultListener.name, "custom", false)) {
                taskRunner.R(tempResultListener)
                taskRepository.m0(tempResultListener)
                triggerRegistry.O(tempResultListener.scheduleTriggers, false)
                triggerRegistry.O(tempResultListener.interruptTriggers, false)
            }
            // schedule the other intensive tasks
            if (mConsentReceived) {
                // The name passed here, from either the retry copy or the V result, is the one
                // excluded from the intensive run.
                scheduleIntensiveTasks(tempResultListener)
            }
        }
    }

    /**
     * Offers every intensive task from taskRepository.O() except the one with the given name,
     * using SCHEDULE_INTENSIVE_TASK_TRIGGER. For example, with tasks A and B intensive and C not,
     * finishing A offers only B. Each offer still goes through canExecute and the policy.
     */
    fun scheduleIntensiveTasks(creationResultListener: ResultListener) {
        val availableExternalTasks = taskRepository.O()

        availableExternalTasks
            .filterNot {
                it.name == creationResultListener.name || !it.isIntensive
            }.let { kotlin.collections.n.b1(androidx.constraintlayout.core.e(19), it) }
            .forEach {
                executeTask(it, false, TriggerKind.SCHEDULE_INTENSIVE_TASK_TRIGGER)
            }
    }

    /**
     * Because the copy is made with a new schedule object, the receiver keeps its old
     * lastScheduledTime. Only non-ephemeral copies are passed to taskRepository.G0.
     */
    fun ResultListener.markScheduled(): ResultListener {
        val updatedStatus = schedule.copy(lastScheduledTime = System.currentTimeMillis())
        updatedStatus.scheduleType.toString()
        val mutableResultListener = copy(
            schedule = updatedStatus,
        )

        if (!updatedStatus.isEphemeral) {
            taskRepository.G0(mutableResultListener)
        }
        return mutableResultListener
    }

    companion object {
        /**
         * Returns false only when consent was not received and both ids are found in pipelineSteps
         * with the successor first. For steps [X, Y, Z], successor X and predecessor Z give 0 < 2,
         * so false. An empty predecessorId, a null successorId or an id missing from the steps
         * gives true.
         */
        @JvmStatic
        fun ResultListener.isOrderViolated(mConsentReceived: Boolean): Boolean {
            if (mConsentReceived) {
                return true
            }
            val successorId = successorId
            describe()
            val predecessorId = predecessorId
            if (predecessorId.isEmpty() || successorId == null) {
                return true
            }
            val ids = pipelineSteps.map { it.taskName() }
            val successorIndex = ids.indexOf(successorId)
            val predecessorIndex = ids.indexOf(predecessorId)
            if (successorIndex == -1 || predecessorIndex == -1) {
                return true
            }
            if (successorIndex < predecessorIndex) {
                return false
            }
            return true
        }
    }
}
