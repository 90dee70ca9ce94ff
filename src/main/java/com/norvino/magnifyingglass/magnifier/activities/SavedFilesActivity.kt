/*
 * Shows the image files saved in the app's output directory as a three-column grid, with name or
 * time sorting, multi-selection and bulk deletion. onCreate wires the buttons, creates the adapter
 * in a main-thread coroutine and starts loadList, which reads the directory on an IO coroutine and
 * hands the result to the adapter on the main thread. notifyViews then picks between the grid and
 * a placeholder, and for three or more items it may show a native ad. State shared with other code
 * includes the companion selection flag, the "sorting" preference and
 * PhotoViewerActivity.imageDeleted, which onResume checks.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.adapters.ImageModel
import com.norvino.magnifyingglass.magnifier.adapters.ImagesAdapter
import com.norvino.magnifyingglass.magnifier.ads.NativeAdHandler
import com.norvino.magnifyingglass.magnifier.constant.getOutputDirectory
import com.norvino.magnifyingglass.magnifier.constant.getWindowWidth
import com.norvino.magnifyingglass.magnifier.constant.isAlreadyPurchased
import com.norvino.magnifyingglass.magnifier.databinding.ActivitySavedFilesBinding
import com.norvino.magnifyingglass.magnifier.util.getRemoteConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class SavedFilesActivity : BaseActivity() {
    companion object {
         /**
          * Held in the companion, so every instance shares it; cancelMultiSelectionMode and
          * deleteAll reset it to false.
          */
         var isMulitpleSelctionEnable = false
    }

    /**
     * Assigned in onCreate before any view access, and also passed to ImagesAdapter.
     */
    lateinit var b: ActivitySavedFilesBinding
    /**
     * Stays null until the coroutine in initAdapter runs; if loadList finishes before then,
     * adapter?. skips the update and notifyViews shows the placeholder.
     */
    var adapter: ImagesAdapter? = null
    private var sharedPref: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivitySavedFilesBinding.inflate(layoutInflater)
        setContentView(b.root)
        // Private preferences file whose "sorting" key records the chosen order; showSortingDialog
        // reads and writes it.
        sharedPref = getSharedPreferences(
            getString(R.string.pref_db), Context.MODE_PRIVATE
        )
        b.ivBack.setOnClickListener { onBackPressed() }


        b.ivSort.setOnClickListener {
            // Used to prevent multiple clicking over the button
            Looper.getMainLooper()?.let { looper ->
                b.ivSort.isClickable = false
                // Re-enables the sort icon one second after the click on the main looper.
                Handler(looper).postDelayed({
                    b.ivSort.isClickable = true
                }, 1000)
            }
            showSortingDialog(b.ivSort)
        }

        // Checking rebuilds the selection to cover every item; unchecking leaves multi-selection
        // mode altogether rather than only deselecting.
        b.btnSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                // Clearing first makes selectAll start from an empty selection.
                adapter?.clearAllSelections()
                adapter?.selectAll()
                adapter?.notifyDataSetChanged()
            } else {
                cancelMultiSelectionMode()

            }

        }
        b.btnDeleteAll.setOnClickListener { showDeleteDilage() }
        initAdapter()
        loadList()

    }

    /**
     * Confirmation dialog at 80% of the window width; only its delete button leads to deleteAll,
     * and it dismisses the dialog first.
     */
    private fun showDeleteDilage() {

        var dialoge = Dialog(this)
        dialoge.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialoge.setContentView(R.layout.delete_images_dialoge_layout)
        dialoge.window!!.setLayout(getWindowWidth(this, .8f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialoge.window!!.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.rateus_dialog_bg, theme
            )
        )
        val btnCancel = dialoge.findViewById<Button>(R.id.btnCancel)
        val btnDeleteAll = dialoge.findViewById<Button>(R.id.btnDeleteAll)
        btnCancel.setOnClickListener { dialoge.dismiss() }
        btnDeleteAll.setOnClickListener {
            dialoge.dismiss()
            deleteAll()
        }
        dialoge.setCancelable(true)
        dialoge.show()
    }

    fun showSortingDialog(v: ImageView) {

        val inflater = LayoutInflater.from(this)

        val dlView: View = inflater.inflate(R.layout.sort_options_dialog_layout, null)
        // Filled with the icon's screen x and y, used below to place the popup.
        val xy = IntArray(2)
        v.getLocationOnScreen(xy)

// create PopupWindow
        val optionsDialog = PopupWindow(
            dlView, getWindowWidth(this, .4f), WindowManager.LayoutParams.WRAP_CONTENT, true
        )

        optionsDialog.isOutsideTouchable = true
        optionsDialog.isFocusable = true
        optionsDialog.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.rateus_dialog_bg, theme
            )
        )

        // Places the popup left of the icon and a bit below its top, e.g. icon at x=1000, width
        // 100, y=50, height 100 gives x=620, y=120.
        optionsDialog.showAtLocation(
            v, Gravity.NO_GRAVITY, (xy[0] - v.width * 3.8).toInt(), xy[1] + (v.height * .7).toInt()
        )

        val rbTS = dlView.findViewById<RadioButton>(R.id.rbTime)
        val rbName = dlView.findViewById<RadioButton>(R.id.rbName)

        // With no saved value the default "name" applies, so name is checked on first open; this
        // runs before the listeners are attached, so it triggers no sort.
        if (sharedPref?.getString("sorting", "name").equals("name", ignoreCase = true)) {
            rbName.isChecked = true
        } else rbTS.isChecked = true

        // Fires only when the checked state changes, so picking a new order both stores it and
        // re-sorts.
        rbTS.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                optionsDialog.dismiss()
                b.progressbar.visibility = View.VISIBLE
                sharedPref?.edit()?.putString("sorting", "time")?.apply()
                adapter?.sortListByTime()
            }
        }
        rbName.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                optionsDialog.dismiss()
                b.progressbar.visibility = View.VISIBLE
                sharedPref?.edit()?.putString("sorting", "name")?.apply()
                adapter?.sortListByName()
            }
        }
        // Tapping the option that is already checked raises no checked-change event; this click
        // handler still re-sorts, without rewriting the stored preference.
        rbTS.setOnClickListener {
            if (rbTS.isChecked) {
                optionsDialog.dismiss()
                b.progressbar.visibility = View.VISIBLE

                adapter?.sortListByTime()
            }
        }
        rbName.setOnClickListener {
            if (rbName.isChecked) {
                optionsDialog.dismiss()
                b.progressbar.visibility = View.VISIBLE
                adapter?.sortListByName()
            }
        }
    }

    /**
     * Reloads only when the viewer flagged a deletion, clearing the flag first so the next resume
     * does not reload again.
     */
    override fun onResume() {
        super.onResume()
        if (PhotoViewerActivity.imageDeleted) {
            PhotoViewerActivity.imageDeleted = false
            loadList()
        }
    }

    /**
     * Shows the progress bar, reads files off the main thread, then updates the adapter and views
     * on Main.
     */
    fun loadList() {
        b.progressbar.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val list: ArrayList<ImageModel> = loadImages()
            // Waits 500 ms on the IO thread before posting the list to the main thread.
            delay(500)
            withContext(Dispatchers.Main) {
                adapter?.updateList(list)
                notifyViews()
            }
        }
    }

    private fun initAdapter() {
        // Three columns per row.
        b.rvImages.layoutManager = GridLayoutManager(this, 3)

        CoroutineScope(Dispatchers.Main).launch {
            // The lambda lets the adapter ask the activity to recompute list, placeholder and ad
            // visibility.
            adapter = ImagesAdapter(this@SavedFilesActivity, b) {
                notifyViews()
            }
            b.rvImages.adapter = adapter
        }

    }

    /**
     * E.g. 0 items gives the placeholder, 2 items the grid with no ad, and 3 items an ad attempt
     * followed by the grid.
     */
    fun notifyViews() {
        if (adapter != null) {
            if (adapter!!.itemCount > 0) {
                if (adapter!!.itemCount >= 3) showLargeNativeAd()
                showList()
            } else
                showPlaceHolder()
        } else
            showPlaceHolder()
    }

    /**
     * Runs after showLargeNativeAd in notifyViews, so cvAdFrame ends up hidden whenever the grid
     * is shown.
     */
    private fun showList() {
        b.progressbar.visibility = View.GONE
        b.rvImages.visibility = View.VISIBLE
        b.ivPlaceHolder.visibility = View.GONE

        if (adapter != null) {
            b.cvAdFrame.visibility = View.GONE
        }
    }

    /**
     * An ad loads only when nothing was purchased and the remote value saved_images_native_ad
     * equals 1.
     */
    private fun showLargeNativeAd() {
        val isPurchased = isAlreadyPurchased(this)
        if (isPurchased || getRemoteConfig().saved_images_native_ad.value != 1) {
            b.cvAdFrame.visibility = View.GONE

        } else {
            b.adContainerSmall.visibility = View.VISIBLE
            ads()
        }

    }

    private fun showSmallNativeAd() {
        b.adContainerSmall.visibility = View.VISIBLE
        val isPurchased = isAlreadyPurchased(this)
        if (isPurchased || getRemoteConfig().saved_images_native_ad.value != 1)
            b.adContainerSmall.visibility = View.GONE

    }

    /**
     * Hides the progress bar, the grid and the ad container, leaving only the placeholder image.
     */
    private fun showPlaceHolder() {
        b.progressbar.visibility = View.GONE
        b.rvImages.visibility = View.GONE
        b.ivPlaceHolder.visibility = View.VISIBLE
        b.adContainerSmall.visibility = View.GONE
    }

    /**
     * Skips any file whose name contains "Magnifying Glass", keeps the order listFiles returns,
     * and yields an empty list when listFiles returns null.
     */
    private fun loadImages(): ArrayList<ImageModel> {
        val internalImgList = arrayListOf<ImageModel>()

        getOutputDirectory(this).listFiles()?.forEach { file ->
            if (!file.name.contains("Magnifying Glass")){
            var imageModel = ImageModel(file.absoluteFile.toUri(), file.name)
            internalImgList.add(imageModel)}
        }

        return internalImgList
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Clears isSelected on each selected list position on an IO coroutine, then resets the
     * selection set, hides the bulk buttons and refreshes the grid on Main.
     */
    private fun cancelMultiSelectionMode() {
        CoroutineScope(Dispatchers.IO).launch {
            adapter?.selectedItemsPositions!!.forEach {
                adapter!!.list[it].isSelected = false
            }
            adapter!!.clearAllSelections()
            CoroutineScope(Dispatchers.Main).launch {
                isMulitpleSelctionEnable = false
                b.btnSelectAll.visibility = View.GONE
                b.btnDeleteAll.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }

        }

    }
    /**
     * Reached only from showLargeNativeAd after the value was found equal to 1, so this flag is
     * normally true.
     */
    private fun ads() {
        val isLargeAd = getRemoteConfig().saved_images_native_ad.value == 1
        NativeAdHandler.loadAndShowNativeAdwithoutmedia(
            this,
            b.adContainerSmall,
            R.layout.native_ads_seven_a,
            R.layout.native_ad_medium_shimmer,
            getString(R.string.saved_images_native_ad),
            isLargeAd
        )
    }

    /**
     * Deletes each selected file by its URI path on IO; the per-file try/catch lets later files
     * still be processed when one throws.
     */
    private fun deleteAll() {
                CoroutineScope(Dispatchers.IO).launch {
                    adapter?.selectedFiles?.forEach {
                        try {
                            val f = File(it.uri.path)
                            if (f.exists())
                                f.delete()
                        } catch (e: Exception) {

                        }
                    }
                }.invokeOnCompletion {
                    // Once the IO job completes, leaves selection mode on Main and reloads from
                    // disk, so the grid shows what actually remains.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            isMulitpleSelctionEnable = false
                            b.btnSelectAll.visibility = View.GONE
                            b.btnDeleteAll.visibility = View.GONE
                            adapter?.clearAllSelections()
                            loadList()
                        } catch (e: Exception) {
                        }

                    }
                }
            }
        }
