/*
 * Calls QuestionParser.parse directly with bank text and a default type, and checks the resulting
 * types, options, answers and order numbers, including questions that are dropped.
 */
package com.nordeza

import com.nordeza.parser.QuestionParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParserTest {
    @Test fun sectionHeadersSetTheTypeUntilTheNextHeader() {
        val text = "单选题\n1.甲？\nA.一 B.二\n正确答案：A\n2.乙？\nA.一 B.二\n正确答案：B\n判断题\n3.丙。\n正确答案：错"
        // The headers decide the types whatever the default is: defaults 1, 2 and 3 all give 1, 1,
        // 3.
        for (default in 1..3) assertEquals(listOf(1, 1, 3), QuestionParser.parse(text, default).map { it.type })
        // With no header, every question takes the default, here 2.
        assertEquals(listOf(2, 2), QuestionParser.parse("1.甲？\n正确答案：A\n2.乙？\n正确答案：B", 2).map { it.type })
    }

    @Test fun optionsAnswersAndDroppedQuestions() {
        // The added sixth question has no answer line and is dropped, which leaves BANK's five.
        val q = QuestionParser.parse(AppTest.BANK + "6.没有答案的题？\nA.一\n", 1)
        assertEquals(5, q.size)
        assertEquals(listOf("蓝色", "绿色", "红色", ""), listOf(q[0].optionA, q[0].optionB, q[0].optionC, q[0].optionD))
        assertEquals("天空是什么颜色？", q[0].content)
        assertEquals(listOf(1, 2, 3, 4, 5), q.map { it.order })
        assertEquals(listOf("A", "B", "AC", "正确", "错误"), q.map { it.answer })
        // √ becomes 正确, 错误 stays as it is, and a lower-case "a, c" becomes AC.
        assertEquals(listOf("正确", "错误", "AC"),
            listOf("正确答案：√", "正确答案：错误", "正确答案：a, c").map { QuestionParser.parse("1.题\n$it", 3)[0].answer })
        // The first question has no answer and is dropped. The second question's text sits on the
        // line after "2.", and it keeps order 2 from that number.
        val alone = QuestionParser.parse("1.没有答案？\nA.一\n2.\n乙？\nA.三\n正确答案：A", 1).single()
        assertEquals(listOf("乙？", "三", 2), listOf(alone.content, alone.optionA, alone.order))
    }
}
