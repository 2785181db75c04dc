/*
 * File categories with lowercase extension suffixes; ALL covers only the document types, not
 * photos, and FAVOURITES and RECENT carry no suffixes, so suffix matching never selects them.
 */
package app.utils

import java.io.Serializable

enum class FileType(val ends: List<String>): Serializable {
    ALL(listOf(".pdf",".doc",".docx",".ppt",".pptx",".xls",".xlsx",".txt",".rtf",".csv")),
    FAVOURITES(listOf()),
    RECENT(listOf()),
    PDF(listOf(".pdf")),
    DOC(listOf(".doc",".docx")),
    PPT(listOf(".ppt",".pptx")),
    XLS(listOf(".xls",".xlsx")),
    TXT(listOf(".txt",".rtf",".csv")),
    PHOTO(listOf(".jpg",".jpeg",".png",".gif"));

}
