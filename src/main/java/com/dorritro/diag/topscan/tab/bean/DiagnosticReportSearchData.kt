/*
 * Holds the searchable fields of one report and decides whether it passes a type filter and a text
 * query.
 */
package com.dorritro.diag.topscan.tab.bean

data class DiagnosticReportSearchData(
    val name: String?,
    val brand: String?,
    val model: String?,
    val year: String?,
    val vin: String?,
    val userVin: String?,
    val type: Int
) {
    /**
     * Type 0 accepts any type, and type 1 accepts 1, 17 and 20. A blank trimmed query matches
     * everything; otherwise a non-null field must contain it, ignoring case.
     */
    fun matches(query: String, selectedType: Int): Boolean = when (selectedType) {
        0 -> true
        1 -> type == 1 || type == 17 || type == 20
        else -> type == selectedType
    } && run {
        val normalizedQuery = query.trim()
        normalizedQuery.isEmpty() || listOf(name, brand, model, year, vin, userVin).any {
            it?.contains(normalizedQuery, ignoreCase = true) == true
        }
    }
}
