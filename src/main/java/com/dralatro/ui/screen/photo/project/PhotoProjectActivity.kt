/*
 * Shows the user's photo projects in a staggered grid and opens a chosen one in the poster editor
 * through a result launcher, logging an analytics event first. onCreate themes the system bars by
 * dark mode, inflates the binding, and wires toolbar and item clicks through shared listener
 * classes told apart by integer tags. onResume reloads the list each time. A companion helper
 * copies a directory tree recursively.
 */
package com.dralatro.ui.screen.photo.project

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.project.action.ProjectPreviewDelegate
import app.photo.project.ProjectItemClickListener
import app.photo.project.ProjectListLoader
import app.photo.project.ToolbarClickListener
import app.ui.binding.PhotoProjectBinding
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.poster.ui.base.ActivityResultRegistrar
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import analytics.ShareAnalytics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import errors.ErrorReporter
import app.connectivity.columnsForWidth
import app.connectivity.isDarkMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PhotoProjectActivity : BaseActivity() {

    val adapter by lazy { ProjectPreviewDelegate(this, true) }

    val binding by lazy { PhotoProjectBinding.inflate(layoutInflater) }

    fun openEditor(i: Int, file: File) {
        ShareAnalytics.`trackEvent$default`(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_PROJECT_OPEN, null, null, null, null, null, null, null, null, 510)
        val intent = PosterEditorActivity.newIntent(this, i, path = file.absolutePath)
        // The launcher is built as a property initializer, so it already exists before onCreate
        // runs.
        launcher.launch(intent)
    }

    override fun onCreate(bundle: Bundle?) {
        // Night or white bar colours are chosen before super.onCreate and before the layout is
        // set.
        if (isDarkMode()) {
            setUpUi(StatusBarColor.NIGHT, NavBarColor.NIGHT)
        } else {
            setUpUi(StatusBarColor.WHITE, NavBarColor.WHITE)
        }
        super.onCreate(bundle)
        setContentView(binding.rootView)
        binding.ivBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.mcCreate.setOnClickListener(ToolbarClickListener(this, 1))
        // The column count comes from the screen width with 540 as the width argument; the second
        // argument, 1, is StaggeredGridLayoutManager.VERTICAL.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(columnsForWidth(this, 540), 1)
        // With clipping off, the 24 px top and bottom padding stays clear at rest, but items still
        // scroll through it.
        binding.recyclerView.setClipToPadding(false)
        binding.recyclerView.setPadding(0, 24, 0, 24)
        binding.recyclerView.adapter = adapter
        // One listener class serves both child views: tag 0 for the option icon, tag 1 for the
        // card itself.
        adapter.addOnItemChildClickListener(R.id.ivOption, ProjectItemClickListener(this, 0))
        adapter.addOnItemChildClickListener(R.id.materialCardView, ProjectItemClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Reloads the project list each time the screen comes back
        lifecycleScope.launch { ProjectListLoader(this@PhotoProjectActivity).load() }
    }

    val launcher = ActivityResultRegistrar(this, ActivityResultContracts.StartActivityForResult(), null, null)

    companion object {
        const val defaultMode = 0

        // Recursively copies the contents of source into target
        @JvmStatic
        @Throws(IOException::class)
        fun copyDirectory(source: File, target: File) {
            // A source that is not a directory is reported rather than thrown, and nothing is
            // copied.
            if (source.isDirectory) {
                if (!target.exists()) {
                    // The result of mkdirs is ignored; if creation fails, opening a target file
                    // later throws IOException.
                    target.mkdirs()
                }

                val files = source.listFiles()
                // listFiles returns null on an I/O error, and then the folder is skipped silently.
                if (files != null) {
                    for (file in files) {
                        val sourceFile = File(source, file.name)
                        val targetFile = File(target, file.name)

                        if (file.isDirectory) {
                            copyDirectory(sourceFile, targetFile)
                        } else {
                            val input = FileInputStream(sourceFile)
                            input.use {
                                // The output is opened inside input.use, so the input still closes
                                // if opening the output throws; an existing target file is
                                // overwritten.
                                val output = FileOutputStream(targetFile)
                                output.use {
                                    input.copyTo(output)
                                }
                            }
                        }
                    }
                }
            } else {
                ErrorReporter.reportError("Source is not a directory")
            }
        }
    }
}
