/*
 * Turns pasted plain-text question banks into Question records by scanning line by line. Each line
 * is tested in a fixed order as a type header, a skipped label, an answer line, an option line, a
 * numbered question start or continued question text, and that test decides how buf, opts, ans,
 * type and order change. The local flush emits the gathered question and clears that state; it
 * runs when a header or a new number begins, and once after the last line.
 */
package com.nordeza.parser

import android.util.Log
import com.nordeza.data.entity.Question

object QuestionParser {
    private const val TAG = "QuestionParser"

    private val numRegex = Regex("""^\s*(\d+)\s*[\.、\s]?\s*(.*)$""")
    private val optionRegex = Regex("""^\s*([A-Ea-e])\s*[\.、:：\s]\s*(.*)$""")
    private val answerRegex = Regex("""^\s*正确答案[：:\s]*([A-Ea-e正确错误对错√×,，、\s]+)""")
    private val skipLineRegex = Regex("""^(单选题|多选题|判断题|特种设备.*题|【.*】|\|?（注.*）|\|?\(注.*\)).*$""")

    fun parse(text: String, defaultType: Int): List<Question> {
        val results = mutableListOf<Question>()
        val lines = text.replace("\r\n", "\n").split("\n")

        var buf = StringBuilder()
        val opts = mutableMapOf<String, String>()
        var ans: String? = null
        var type = defaultType
        var order = 0

        fun flush() {
            val q = buf.toString().trim()
            // A question with no text or no answer line is dropped, so questions missing 正确答案
            // never reach the result.
            if (q.isNotEmpty() && ans != null) {
                results.add(Question(
                    type = type, content = q,
                    optionA = opts["A"] ?: "", optionB = opts["B"] ?: "",
                    optionC = opts["C"] ?: "", optionD = opts["D"] ?: "",
                    optionE = opts["E"] ?: "", answer = ans!!.uppercase(),
                    order = order
                ))
            }
            // A section header's type lasts until the next header.
            buf = StringBuilder(); opts.clear(); ans = null; order = 0
        }

        for (rawLine in lines) {
            val line = rawLine.trim()
            if (line.isEmpty()) continue

            // A header ends the question before it, and is checked before skipLineRegex takes it.
            if (line.startsWith("多选题")) { flush(); type = 2; continue }
            if (line.startsWith("单选题")) { flush(); type = 1; continue }
            if (line.startsWith("判断题")) { flush(); type = 3; continue }
            if (line.matches(skipLineRegex)) continue

            // 答案行
            val answerMatch = answerRegex.find(line)
            if (answerMatch != null) {
                // Separators are removed, so "A, C" or "A、C" becomes "AC"; true and false words
                // map to 正确 or 错误, so judge answers compare as exact strings.
                val ansText = answerMatch.groupValues[1].replace(" ", "").replace(",", "").replace("，", "").replace("、", "")
                ans = when {
                    ansText.contains("正确") || ansText.contains("对") || ansText.contains("√") -> "正确"
                    ansText.contains("错误") || ansText.contains("错") || ansText.contains("×") -> "错误"
                    else -> ansText.uppercase()
                }
                continue
            }

            // 选项行
            if (optionRegex.find(line) != null && buf.isNotEmpty() && ans == null) {
                val inlinePattern = Regex("""([A-Ea-e])\s*[\.、:：]\s*""")
                val allLabels = inlinePattern.findAll(line).toList()
                if (allLabels.isNotEmpty()) {
                    for ((k, m) in allLabels.withIndex()) {
                        val valueStart = m.range.last + 1
                        // Each value runs from the end of its label to the start of the next
                        // label, so "A.红 B.蓝" yields A=红 and B=蓝; empty values are not stored.
                        val valueEnd = if (k + 1 < allLabels.size) allLabels[k + 1].range.first else line.length
                        val label = m.groupValues[1].uppercase()
                        val value = line.substring(valueStart, valueEnd).trim()
                        if (value.isNotEmpty()) opts[label] = value
                    }
                } else {
                    // Reached when a label is followed only by whitespace, as in "A 红", which the
                    // inline pattern does not accept.
                    optionRegex.find(line)?.let { m ->
                        opts[m.groupValues[1].uppercase()] = m.groupValues[2].trim()
                    }
                }
                continue
            }

            // 新题起始
            val numMatch = numRegex.find(line)
            if (numMatch != null) {
                // A number line closes the previous question only if it has text; order becomes
                // the leading number, or 0 if it does not fit an Int.
                if (buf.isNotEmpty()) flush()
                order = numMatch.groupValues[1].toIntOrNull() ?: 0
                val firstText = numMatch.groupValues[2].trim()
                if (firstText.isNotEmpty()) buf.append(firstText)
                continue
            }

            // 题干跨行追加; after a number that stands alone on its line, this is the question's text
            if ((buf.isNotEmpty() || order > 0) && ans == null) buf.append(line)
        }
        flush()

        Log.d(TAG, "共解析 ${results.size} 题")
        return results
    }
}
