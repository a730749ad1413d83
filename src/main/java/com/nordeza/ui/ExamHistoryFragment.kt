/*
 * Lists saved exam records, each showing its score and time, and lets the user open a review of
 * that record's wrong questions, start a wrong-question practice, or delete the record.
 * onViewCreated creates the repository and a RecordAdapter whose single callback receives the
 * tapped record and an action string, and the fragment branches on that string. loadData fetches
 * the records in lifecycleScope and passes them to submit, which replaces the adapter's whole
 * list. A delete reloads the list the same way.
 */
package com.nordeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.R
import com.nordeza.data.QuestionRepository
import com.nordeza.data.entity.ExamRecord
import com.nordeza.databinding.FragmentExamHistoryBinding
import com.nordeza.databinding.ItemExamRecordBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ExamHistoryFragment : Fragment() {
    /**
     * Reading b after onDestroyView has set _b to null throws, so every read must happen while the
     * view exists.
     */
    private var _b: FragmentExamHistoryBinding? = null; private val b get() = _b!!
    private lateinit var repo: QuestionRepository
    private lateinit var adapter: RecordAdapter

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View { _b = FragmentExamHistoryBinding.inflate(i, c, false); return b.root }

    override fun onViewCreated(v: View, s: Bundle?) {
        repo = QuestionRepository(requireContext())
        // The strings here must match the ones VH.bind sends. A string that matches no branch
        // falls through the when and does nothing.
        adapter = RecordAdapter { r, action ->
            when (action) {
                "review" -> navigateTo(ReviewFragment.newInstance(r.wrongIdsCsv))
                "retry" -> navigateTo(PracticeFragment.newInstance(PracticeFragment.MODE_WRONG, 0, true, false))
                "delete" -> lifecycleScope.launch { repo.deleteExamRecord(r.id); loadData() }
            }
        }
        b.recycler.layoutManager = LinearLayoutManager(requireContext())
        b.recycler.adapter = adapter
        b.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        loadData()
    }

    /**
     * The adapter is updated only after getExamRecords returns inside the coroutine. In the delete
     * branch, loadData runs after deleteExamRecord returns, so the reload follows the delete.
     */
    private fun loadData() { lifecycleScope.launch { adapter.submit(repo.getExamRecords()) } }
    /**
     * Because the transaction is added to the back stack, popping it (for example with btnBack on
     * the pushed screen) returns to this list.
     */
    private fun navigateTo(f: Fragment) { parentFragmentManager.beginTransaction().replace(R.id.container, f).addToBackStack(null).commit() }

    override fun onDestroyView() { super.onDestroyView(); _b = null }

    class RecordAdapter(val onClick: (ExamRecord, String) -> Unit) : RecyclerView.Adapter<RecordAdapter.VH>() {
        private val list = mutableListOf<ExamRecord>()
        /**
         * Clearing and then copying keeps the adapter's own list apart from the caller's.
         * notifyDataSetChanged rebinds every row, because no per-item change is computed.
         */
        fun submit(l: List<ExamRecord>) { list.clear(); list.addAll(l); notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(ItemExamRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(h: VH, pos: Int) { h.bind(list[pos]) }
        override fun getItemCount() = list.size
        inner class VH(val b: ItemExamRecordBinding) : RecyclerView.ViewHolder(b.root) {
            fun bind(r: ExamRecord) {
                // The pattern has no year. Date takes r.timestamp as milliseconds since the epoch
                // and formats it in the device's default time zone.
                val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                b.tvScore.text = "${r.score}分"
                b.tvTime.text = sdf.format(Date(r.timestamp))
                // The listeners are set again on every bind, so a recycled holder reports the
                // record it currently shows, not one it showed earlier.
                b.btnReview.setOnClickListener { onClick(r, "review") }
                b.btnRetry.setOnClickListener { onClick(r, "retry") }
                b.btnDelete.setOnClickListener { onClick(r, "delete") }
            }
        }
    }
}
