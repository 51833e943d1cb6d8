// Stand-in for the org.locationtech.jts.legacy library (Math).
package org.locationtech.jts.legacy

object Math {
    fun isNaN(value: Double) = value.isNaN()
}
