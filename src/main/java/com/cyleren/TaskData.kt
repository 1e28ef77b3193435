/*
 * Holds a task's id, name and insert time, and can be built with its arguments in either order.
 */
package com.cyleren

data class TaskData(
    val id: Long,
    val name: String,
    val insertedAt: Long,
) {
    constructor(id: Long, insertedAt: Long, name: String) : this(id, name, insertedAt)
}
