package com.jalvito.sprt.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalvito.sprt.R

/**
 * The progress screen as a fragment, with the same layout as LoadingDialog. A message set before
 * the view exists is shown once it is created.
 */
class LoadingFragment : Fragment() {

    private var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMessage).text = message
    }

    fun setMessage(message: String?) {
        this.message = message
        view?.findViewById<TextView>(R.id.tvMessage)?.text = message
    }
}
