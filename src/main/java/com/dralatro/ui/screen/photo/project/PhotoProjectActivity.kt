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
import contracts.ResultContract
import errors.ErrorReporter
import scopes.isAndroidR
import scopes.launch
import streams.copyStream
import utils.columnsForWidth
import utils.isDarkMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PhotoProjectActivity : BaseActivity() {

    val adapter by lazy { ProjectPreviewDelegate() }

    val binding by lazy { PhotoProjectBinding.inflate(layoutInflater) }

    fun openEditor(i: Int, file: File) {
        ShareAnalytics.instance.trackEvent(AnalyticsEvent.PHOTO_PROJECT_OPEN)
        val intent = PosterEditorActivity.newIntent(this, i, projectPath = file.absolutePath)
        launcher.launch(intent)
    }

    override fun onCreate(bundle: Bundle?) {
        // Bar colors follow dark mode and are applied before super.onCreate.
        if (isDarkMode(this)) {
            setUpUi(StatusBarColor.NIGHT, NavBarColor.NIGHT)
        } else {
            setUpUi(StatusBarColor.WHITE, NavBarColor.WHITE)
        }
        super.onCreate(bundle)
        setContentView(binding.rootView)
        binding.ivBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.mcCreate.setOnClickListener(ToolbarClickListener(this, 1))
        // The span count depends on the screen width, and orientation 1 is
        // StaggeredGridLayoutManager.VERTICAL.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(columnsForWidth(this, 540), 1)
        binding.recyclerView.setClipToPadding(false)
        // These are raw pixels, not dp. With clipping off, items scroll through the 24px top and
        // bottom padding.
        binding.recyclerView.setPadding(0, 24, 0, 24)
        binding.recyclerView.adapter = adapter
        adapter.addChildClickListener(R.id.ivOption, ProjectItemClickListener(this, 0))
        adapter.addChildClickListener(R.id.materialCardView, ProjectItemClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Reloads the project list each time the screen comes back
        isAndroidR(this).launch(block = ProjectListLoader(this, null))
    }

    val launcher = ActivityResultRegistrar(this, ResultContract(), null, null)

    companion object {
        const val defaultMode = 0

        // Recursively copies the contents of source into target
        @JvmStatic
        @Throws(IOException::class)
        fun copyDirectory(source: File, target: File) {
            if (source.isDirectory) {
                // The result of mkdirs is ignored, so a failure surfaces later when opening the
                // output stream.
                if (!target.exists()) {
                    target.mkdirs()
                }

                val files = source.listFiles()
                // listFiles returns null on an I/O error, and then nothing is copied.
                if (files != null) {
                    for (file in files) {
                        val sourceFile = File(source, file.name)
                        val targetFile = File(target, file.name)

                        if (file.isDirectory) {
                            copyDirectory(sourceFile, targetFile)
                        } else {
                            // The nested use blocks close both streams even if copying throws. An
                            // existing target file is truncated and overwritten.
                            val input = FileInputStream(sourceFile)
                            input.use {
                                val output = FileOutputStream(targetFile)
                                output.use {
                                    copyStream(input, output)
                                }
                            }
                        }
                    }
                }
            } else {
                // A non-directory source is only reported: nothing is copied and no exception is
                // thrown.
                ErrorReporter.reportError("Source is not a directory")
            }
        }
    }
}
