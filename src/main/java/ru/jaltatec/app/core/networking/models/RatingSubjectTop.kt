/*
 * Holds a nullable list of subject rating items, null when absent.
 */
package ru.jaltatec.app.core.networking.models

data class RatingSubjectTop (val subjects: List<RatingSubjectItem>?)
