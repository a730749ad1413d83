/*
 * Lists questions filtered by question type and a case-insensitive keyword, searching in memory
 * over the full set loaded once from the repository. Tab clicks set filterType and the search
 * button sets keyword; each then calls doSearch, which rebuilds the result list, the count text
 * and the tab highlights. Favorite and wrong-answer events from the list are written back to the
 * repository.
 */
package com.nordeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.Question
import com.nordeza.databinding.FragmentSearchBinding
import kotlinx.coroutines.launch

class SearchFragment : Fragment() {

    private var _b: FragmentSearchBinding? = null
    private val b get() = _b!!
    lateinit var repo: QuestionRepository

    private lateinit var adapter: QuestionAdapter
    private var allList = listOf<Question>()
    private var keyword = ""
    private var filterType = 0 // 0全部 1单选 2多选 3判断

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = FragmentSearchBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repo = QuestionRepository(requireContext())

        // These writes run in the fragment's lifecycleScope rather than the view's. A correct
        // answer never clears an existing wrong mark.
        adapter = QuestionAdapter(
            { q, fav -> lifecycleScope.launch { repo.markFavorite(q.id, fav) } },
            { q, correct -> if (!correct) lifecycleScope.launch { repo.markWrong(q.id, true) } }
        )
        b.recycler.layoutManager = LinearLayoutManager(requireContext())
        b.recycler.adapter = adapter

        b.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }

        b.btnSearch.setOnClickListener {
            // The keyword is read only here; tab clicks reuse the last submitted keyword.
            keyword = b.etKeyword.text.toString().trim()
            doSearch()
        }

        // Tab
        b.tabAll.setOnClickListener { filterType = 0; doSearch() }
        b.tabSingle.setOnClickListener { filterType = 1; doSearch() }
        b.tabMulti.setOnClickListener { filterType = 2; doSearch() }
        b.tabJudge.setOnClickListener { filterType = 3; doSearch() }

        // 加载全部数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Until this finishes allList is empty, so an early tab click shows zero results.
            allList = repo.getAll()
            doSearch()
        }
    }

    /**
     * Reads b, so it must run only while the view exists. Example: filterType 2 with keyword "abc"
     * keeps type-2 questions whose content or any option contains abc ignoring case; an empty
     * keyword skips text matching.
     */
    private fun doSearch() {
        val result = allList.filter { q ->
            val matchType = filterType == 0 || q.type == filterType
            val matchKw = keyword.isEmpty() ||
                listOf(q.content, q.optionA, q.optionB, q.optionC, q.optionD).any { it.contains(keyword, true) }
            matchType && matchKw
        }
        // 显示结果数量
        if (result.isEmpty()) {
            b.tvCount.text = "共找到 0 个题目（试试其他关键词）"
        } else {
            b.tvCount.text = "共找到 ${result.size} 个题目"
        }
        adapter.submit(result)

        // 更新Tab样式
        b.tabAll.setBackgroundResource(if (filterType == 0) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal)
        b.tabSingle.setBackgroundResource(if (filterType == 1) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal)
        b.tabMulti.setBackgroundResource(if (filterType == 2) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal)
        b.tabJudge.setBackgroundResource(if (filterType == 3) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal)
    }

    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
