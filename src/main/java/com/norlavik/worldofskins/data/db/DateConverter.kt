/*
 * Serves the Date fields of HistorySkinsData and MySkinsUploadedData; for example, 1000 maps to
 * Date(1000) and back to 1000.
 */
package com.norlavik.worldofskins.data.db

import io.objectbox.converter.PropertyConverter
import java.util.Date

/**
 * Stores a Date as epoch milliseconds; null stays null both ways.
 */
class DateConverter : PropertyConverter<Date?, Long?> {
    override fun convertToEntityProperty(databaseValue: Long?): Date? = databaseValue?.let { Date(it) }

    override fun convertToDatabaseValue(entityProperty: Date?): Long? = entityProperty?.time
}
