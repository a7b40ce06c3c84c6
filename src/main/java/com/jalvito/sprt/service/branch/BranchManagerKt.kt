/*
 * Metadata key under which BranchManager stores an event's id.
 */
@file:JvmName("BranchManagerKt")

package com.jalvito.sprt.service.branch

const val PARAM_EVENT_ID = "eventId"
