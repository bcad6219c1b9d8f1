/*
 * Loads the help page given as the url argument into a WebView with JavaScript enabled.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.databinding.FragmentTrackerIssueBinding

/**
 * Help page for a tracker problem (argument url) in a WebView.
 */
class TrackerIssueFragment : CoreFragment(R.layout.fragment_tracker_issue) {

    override val name: String
        get() = "TrackerIssue"

    private var viewBinding: FragmentTrackerIssueBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTrackerIssueBinding.bind(view)
        viewBinding = binding
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        binding.fixIssueWebView.webViewClient = WebViewClient()
        binding.fixIssueWebView.settings.javaScriptEnabled = true
        // Without the argument, the WebView stays empty.
        arguments?.getString(ARG_URL)?.let { binding.fixIssueWebView.loadUrl(it) }
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still holds it, and only then is the binding
        // dropped.
        viewBinding?.fixIssueWebView?.destroy()
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"
    }
}
