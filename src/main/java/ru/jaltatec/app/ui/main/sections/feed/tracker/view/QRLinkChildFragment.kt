/*
 * Bottom sheet that shows a child's bind code as text and as a QR image, and lets the parent share
 * it. Dagger injects the presenter in onCreate, which then receives the child id. onViewCreated
 * attaches this view to the presenter and starts loadCode, whose results come back through the
 * QRLinkChildView callbacks.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerQRLinkChildScreenComponent
import ru.jaltatec.app.core.di.components.QRLinkChildScreenComponent
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.databinding.FragmentQrLinkChildBinding
import ru.jaltatec.app.ui.main.sections.feed.tracker.presenter.QRLinkChildPresenter

/**
 * Sheet with the code that links a child's phone to the tracker (argument childPersonId); the
 * code can be sent to the child.
 */
class QRLinkChildFragment : CoreBottomSheet(), QRLinkChildView {

    @Inject
    lateinit var presenter: QRLinkChildPresenter

    override val name: String
        get() = "TrackerLinkChild"

    private var viewBinding: FragmentQrLinkChildBinding? = null

    /**
     * Built on first use from the application context; null while the fragment has no context.
     */
    private val component: QRLinkChildScreenComponent? by lazy {
        context?.applicationContext?.let { DaggerQRLinkChildScreenComponent.factory().create(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because presenter is lateinit and handleArgs uses it. A missing
        // argument gives 0.
        component?.inject(this)
        presenter.handleArgs(arguments?.getLong(ARG_CHILD_PERSON_ID) ?: 0L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentQrLinkChildBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached with the view lifecycle before loadCode, so the callbacks reach
        // this sheet.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
        viewBinding?.sendCode?.setOnClickListener { presenter.sendCodeClick() }
        presenter.loadCode()
    }

    override fun showChild(person: ContextPerson?) {
        val binding = viewBinding ?: return
        val options = RequestOptions.circleCropTransform()
        // Loads the avatar with a circle crop. When the URL is missing or fails, a letter avatar
        // from the initials is used.
        Glide.with(this)
            .load(person?.avatarUrl)
            .apply(options)
            .error(Glide.with(this).load(LetterAvatar.createAvatar(requireContext(), person?.initials ?: "")).apply(options))
            .into(binding.childAvatar)
        binding.titleTextView.text = person?.displayName ?: ""
    }

    override fun showCode(code: String) {
        viewBinding?.codeTextView?.text = code
        // The same code as a QR image, for the tracker app to scan instead of typing it
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 512, 512)
        // Pixels are laid out row by row, with index i at x = i % width and y = i / width; with
        // width 512, index 1030 is x 6, y 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        viewBinding?.qrImageView?.setImageBitmap(
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        )
    }

    override fun shareCode(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        // The text goes through a chooser, so the parent picks the app that sends it.
        startActivity(Intent.createChooser(intent, getString(R.string.tracker_send_code)))
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(context, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.progress?.setVisibility(visibility)
    }

    override fun finish() {
        // Closing this screen means dismissing the sheet.
        dismiss()
    }

    override fun onDestroyView() {
        // After this, showChild, showCode and displayProgress find no binding and change nothing.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_CHILD_PERSON_ID = "childPersonId"
    }
}
