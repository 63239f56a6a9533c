/*
 * Runs the logo editing screen: a StickerView canvas drawn over a background ImageView and an
 * effect ImageView, with bottom tabs whose RecyclerView adaptors report taps back through the
 * listener interfaces this activity implements. Each selection callback gets a position that
 * indexes a list (the shared colors list, or a LogoCatalog or ResourceCatalog list). The callback
 * then changes the background or effect image, or edits the current sticker. Text stickers are
 * built and sized in updateStickerText and logo stickers in addLogoSticker, while gallery and
 * camera images pass through the cropper to ImagePickCallback. onCreate must run first: it loads
 * any empty catalog, builds the adaptors and Glide options, and applies the intent extras.
 */
package com.dorratra.esportslogomaker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorratra.esportslogomaker.R
import com.dorratra.esportslogomaker.adapter.FontAdaptor
import com.dorratra.esportslogomaker.adapter.GraphicBgAdaptor
import com.dorratra.esportslogomaker.adapter.GraphicColor1Adaptor
import com.dorratra.esportslogomaker.adapter.GraphicColor2Adaptor
import com.dorratra.esportslogomaker.adapter.GraphicEffectAdaptor
import com.dorratra.esportslogomaker.adapter.LogoAdaptor
import com.dorratra.esportslogomaker.adapter.SettingColorAdaptor
import com.dorratra.esportslogomaker.adapter.TextColorAdaptor
import com.dorratra.esportslogomaker.ads.InterstitialHelper
import com.dorratra.esportslogomaker.ads.isPremium
import com.dorratra.esportslogomaker.ads.loadNativeAd
import com.dorratra.esportslogomaker.analytics.Analytics
import com.dorratra.esportslogomaker.base.BaseActivity
import com.dorratra.esportslogomaker.callback.AddLogoCallback
import com.dorratra.esportslogomaker.callback.ImagePickCallback
import com.dorratra.esportslogomaker.callback.KeepExistingListener
import com.dorratra.esportslogomaker.callback.OverwriteListener
import com.dorratra.esportslogomaker.callback.SaveLogoTask
import com.dorratra.esportslogomaker.callback.SaveRetryRunnable
import com.dorratra.esportslogomaker.data.LogoCatalog
import com.dorratra.esportslogomaker.data.LogoSource
import com.dorratra.esportslogomaker.dialog.ExitDialog
import com.dorratra.esportslogomaker.dialog.ImageSourceDialog
import com.dorratra.esportslogomaker.dialog.PremiumDialog
import com.dorratra.esportslogomaker.dialog.SaveDialog
import com.dorratra.esportslogomaker.dialog.TextInputDialog
import com.dorratra.esportslogomaker.listener.BackgroundSelectListener
import com.dorratra.esportslogomaker.listener.EffectSelectListener
import com.dorratra.esportslogomaker.listener.FontSelectListener
import com.dorratra.esportslogomaker.listener.GradientSelectListener
import com.dorratra.esportslogomaker.listener.GraphicColorSelectListener
import com.dorratra.esportslogomaker.listener.LogoSelectListener
import com.dorratra.esportslogomaker.listener.TextColorSelectListener
import com.dorratra.esportslogomaker.model.ColorItem
import com.dorratra.esportslogomaker.sticker.ImageSticker
import com.dorratra.esportslogomaker.sticker.Sticker
import com.dorratra.esportslogomaker.sticker.StickerView
import com.dorratra.esportslogomaker.sticker.TextSticker
import com.dorratra.esportslogomaker.utils.FileHelper
import com.dorratra.esportslogomaker.utils.ResourceCatalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * The activity is its own click handler and its own listener for every picker list and for sticker
 * events, so each adaptor is given this as its callback target.
 */
class CreateLogoActivity : BaseActivity(),
    View.OnClickListener, LogoSelectListener, EffectSelectListener,
    GradientSelectListener, TextColorSelectListener, FontSelectListener, BackgroundSelectListener, GraphicColorSelectListener, StickerView.StickerListener {

    /**
     * Each adaptor is assigned once in onCreate; reading one before onCreate has run throws,
     * because the fields are lateinit.
     */
    lateinit var logoAdaptor: LogoAdaptor
    lateinit var settingColorAdaptor: SettingColorAdaptor
    lateinit var fontAdaptor: FontAdaptor
    lateinit var graphicBgAdaptor: GraphicBgAdaptor
    lateinit var graphicColor1Adaptor: GraphicColor1Adaptor
    lateinit var graphicColor2Adaptor: GraphicColor2Adaptor
    lateinit var graphicEffectAdaptor: GraphicEffectAdaptor
    lateinit var textColorAdaptor: TextColorAdaptor
    /**
     * Created in onCreate; the save path calls it through ?. so a missing instance skips logging
     * instead of failing.
     */
    var analytics: Analytics? = null
    /**
     * Passed as the screen argument to analytics.logEvent when a save starts.
     */
    val screenName = "CreateLogoScreen"
    /**
     * Filled once in onCreate from R.array.colors and handed to four adaptors, so a colour
     * position from any of those lists indexes this same list.
     */
    val colors: ArrayList<ColorItem> = ArrayList()

    /**
     * Gradient end colours, where 0 means not chosen yet. They stay set after the gradient is
     * cleared with position 0 or after img_clear, so the next gradient pick reuses the other
     * stored colour.
     */
    var gradientColor1 = 0
    var gradientColor2 = 0
    /**
     * Built in onCreate before the intent path is loaded; the !! uses in onCreate and imgUndo
     * depend on that order.
     */
    var glideOptions: RequestOptions? = null
    /**
     * Read from the intent; together with isFromEdit it decides whether the "path" extra is loaded
     * as the starting background.
     */
    var isFromBackground: Boolean = false
    /**
     * Background file path from the intent, or empty when none was given; imgUndo reloads it, and
     * an empty value means undo clears the background.
     */
    var imagePath: String = ""
    /**
     * True while a background image or gradient is set (hasBackground) or an effect is set
     * (hasEffect). Together with the sticker count, they decide whether the canvas counts as empty
     * for save, back and delete.
     */
    var hasBackground: Boolean = false
    var hasEffect: Boolean = false
    /**
     * When true, a save first asks whether to replace the existing file, and the OverwriteListener
     * or KeepExistingListener receives the chosen file name.
     */
    var isFromEdit: Boolean = false


    /**
     * Dispatches every click registered in onCreate. The sticker_main_layout check sits outside
     * the when and compares view identity, so it runs before the id switch; that layout's id
     * matches no branch of the switch.
     */
    override fun onClick(v: View?) {

        // Tapping the canvas background toggles the sticker handles on and off, and invalidate
        // redraws the canvas with the new state.
        if (v === findViewById<View>(R.id.sticker_main_layout)) {
            val stickerView = findViewById<StickerView>(R.id.sticker_view)
            stickerView.showControls = !findViewById<StickerView>(R.id.sticker_view).showControls
            stickerView.invalidate()
        }

        when (v?.id) {

            R.id.img_back -> {
                onBackPressed()
            }

            // Resets the canvas to its empty state: background and effect images removed,
            // placeholder shown, all stickers dropped and both flags cleared. imagePath and the
            // stored gradient colours are left as they are.
            R.id.img_clear -> {
                findViewById<ImageView>(R.id.image_empty).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.image_background).setImageResource(0)
                findViewById<ImageView>(R.id.image_effect).setImageResource(0)

                val stickerView = findViewById<StickerView>(R.id.sticker_view)
                // Clearing the list directly does not go through StickerView's delete path, so
                // onStickerDeleted is not called here, which is why the placeholder is shown by
                // hand above.
                stickerView.stickers.clear() // clear stickers list

                // The selected sticker is released and unset, so no handles or edits stay attached
                // to a sticker that is no longer in the list.
                val sticker = stickerView.selectedSticker
                if (sticker != null) {
                    sticker.release()
                    stickerView.selectedSticker = null
                }
                stickerView.invalidate()

                findViewById<StickerView>(R.id.sticker_view).invalidate()
                hasBackground = false
                hasEffect = false

            }

            // Each main tab follows the same order: reset all four tab icons, hide all four
            // panels, then mark one icon selected and show its panel. Reversing reset and select
            // would leave every icon unselected.
            R.id.img_logo -> {
                resetMainTabs()
                hideMainLayouts()
                findViewById<ImageView>(R.id.img_logo).setImageResource(R.drawable.ic_logo)
                findViewById<View>(R.id.layout_logo).visibility = View.VISIBLE
            }

            R.id.img_setting -> {
                resetMainTabs()
                hideMainLayouts()
                findViewById<ImageView>(R.id.img_setting).setImageResource(R.drawable.ic_setting)
                findViewById<View>(R.id.layout_setting).visibility = View.VISIBLE
            }

            R.id.img_text -> {
                resetMainTabs()
                hideMainLayouts()
                findViewById<ImageView>(R.id.img_text).setImageResource(R.drawable.ic_text)
                findViewById<View>(R.id.layout_text).visibility = View.VISIBLE
            }

            R.id.img_graphics -> {
                resetMainTabs()
                hideMainLayouts()
                findViewById<ImageView>(R.id.img_graphics).setImageResource(R.drawable.ic_graphic)
                findViewById<View>(R.id.layout_graphic).visibility = View.VISIBLE
            }

            // Save runs only when the canvas has content. Otherwise it shows a toast and disables
            // the button, then posts a SaveRetryRunnable 1000 ms later on the main looper.
            R.id.img_save -> {

                if (!hasBackground && !hasEffect && findViewById<StickerView>(R.id.sticker_view).isEmpty) {
                    findViewById<ImageView>(R.id.img_save).isEnabled = false
                    FileHelper.showToast(
                        this,
                        getString(R.string.save)
                    )
                    Handler(mainLooper).postDelayed(SaveRetryRunnable(this), 1000)
                    return
                }
                resetMainTabs()
                analytics?.logEvent(screenName, "SaveImage")
                findViewById<ImageView>(R.id.img_save).setImageResource(R.drawable._ic_save_)

                // The dialog returns the chosen file name. The handles are hidden first, and then
                // the file is either written straight away or, in edit mode, written after the
                // replace question.
                SaveDialog(this, object : SaveDialog.Listener {
                    override fun onSaveRequested(fileName: String) {

                        // Before saving, showControls is turned off, so no handles are drawn into the image.
                        if (findViewById<StickerView>(R.id.sticker_view).showControls) {
                            val stickerView = findViewById<StickerView>(R.id.sticker_view)
                            stickerView.showControls = false
                            stickerView.invalidate()
                        }


                        // In edit mode the choice is made in an AlertDialog: yes goes to
                        // OverwriteListener, no to KeepExistingListener, and both get the same
                        // file name.
                        if (isFromEdit) {

                            val builder =
                                AlertDialog.Builder(this@CreateLogoActivity, R.style.MyCustomDialog)
                                    .setTitle("Save File")
                                    .setMessage(getString(R.string.replace_file))
                                    .setPositiveButton(R.string.yes, OverwriteListener(this@CreateLogoActivity, fileName))
                                    .setNegativeButton(R.string.no, KeepExistingListener(this@CreateLogoActivity, fileName))
                            builder.create().show()
                        } else {
                            saveLogoFile(this@CreateLogoActivity, fileName)
                        }
                    }
                }).show()
            }

            // Font and colour are two sub-tabs of the text panel; only one RecyclerView is visible
            // at a time, and the icons are swapped to match.
            R.id.img_select_font -> {
                findViewById<ImageView>(R.id.img_select_color).setImageResource(R.drawable.ic_select_color_tab)
                findViewById<ImageView>(R.id.img_select_font).setImageResource(R.drawable.ic_fonts_select_tab)
                findViewById<RecyclerView>(R.id.recycler_text_font).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_text_color).visibility = View.GONE
            }

            R.id.img_select_color -> {
                findViewById<ImageView>(R.id.img_select_color).setImageResource(R.drawable.ic_select_color_tab_selected)
                findViewById<ImageView>(R.id.img_select_font).setImageResource(R.drawable.ic_font_tab)
                findViewById<RecyclerView>(R.id.recycler_text_font).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_text_color).visibility = View.VISIBLE
            }

            // The placeholder is hidden before the dialog opens, so it stays hidden even if the
            // dialog adds no text. onTextAdded adds a new sticker because isEdit is false, and
            // onTextEdited is left empty because this dialog is opened in add mode.
            R.id.img_add_text -> {
                findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
                TextInputDialog(this, object : TextInputDialog.Listener {
                    override fun onTextAdded(text: String) {
                        updateStickerText(
                            this@CreateLogoActivity,
                            text,
                            false
                        )
                    }

                    override fun onTextEdited(text: String) {

                    }
                }, false, "").show()
            }

            // The graphic panel has three sub-tabs (background, gradient, effect), switched with
            // the same reset, hide and show order as the main tabs.
            R.id.img_select_bg -> {
                resetBackgroundTabs()
                hideGraphicLayouts()
                findViewById<ImageView>(R.id.img_select_bg).setImageResource(R.drawable.ic_bgackground_tab_selected)
                findViewById<View>(R.id.layout_graphic_bg).visibility = View.VISIBLE

            }

            R.id.img_select_gradient -> {
                resetBackgroundTabs()
                hideGraphicLayouts()
                findViewById<ImageView>(R.id.img_select_gradient).setImageResource(R.drawable.ic_gradient_tan_selected)
                findViewById<View>(R.id.layout_graphic_gradient).visibility = View.VISIBLE

            }

            R.id.img_select_effect -> {
                resetBackgroundTabs()
                hideGraphicLayouts()
                findViewById<ImageView>(R.id.img_select_effect).setImageResource(R.drawable.ic_effect_tab_selected)
                findViewById<View>(R.id.layout_graphic_effect).visibility = View.VISIBLE

            }

            R.id.img_add_logo -> {
                startActivity(Intent(this, UploadLogoActivity::class.java))
            }

            // Both the camera permission and the image read permission must be granted. The read
            // permission is READ_MEDIA_IMAGES on API 33 and above, and READ_EXTERNAL_STORAGE below
            // that.
            R.id.fabGallery -> {
                val hasCameraPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
                val hasReadPermission = ContextCompat.checkSelfPermission(
                    applicationContext,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        Manifest.permission.READ_MEDIA_IMAGES
                    else
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )

                // When either permission is missing, the method requests the API-matching set and
                // returns without opening the chooser; the source dialog opens only on a tap made
                // while both are granted.
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(this, mediaPermissions, permissionRequestCode)
                    } else {
                        ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode)
                    }
                    return
                }
                // The dialog cannot be dismissed without a choice. Gallery uses ACTION_GET_CONTENT
                // for any image type, and camera uses ACTION_IMAGE_CAPTURE; each has its own
                // request code, which onActivityResult checks.
                ImageSourceDialog(this, object : ImageSourceDialog.Listener {
                    override fun onGallerySelected() {
                        val photoPickerIntent = Intent()
                        photoPickerIntent.setType("image/*")
                        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT)
                        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), REQUEST_PICK_IMAGE)
                    }

                    override fun onCameraSelected() {
                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE)
                    }
                }).also {
                    it.setCancelable(false)
                }.show()
            }

            R.id.imgUndo -> {
                // Undo reloads imagePath into the background view. glideOptions is assigned in
                // onCreate, so it is non-null here. imgUndo is hidden whenever the activity is
                // opened with a path, so it undoes to no background.
                hasBackground = imagePath.isNotEmpty()
                if (!hasBackground) findViewById<ImageView>(R.id.image_background).setImageDrawable(null) else
                Glide.with(this).load(imagePath).apply(glideOptions!!).into(findViewById<ImageView>(R.id.image_background))
            }
        }

    }

    /**
     * Builds the whole screen; the order matters, because the catalogs must hold data before the
     * adaptors get their lists, and glideOptions must exist before the intent path is loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_logo)

        // Permit all operations on the main thread
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The window neither resizes nor pans when the keyboard opens, so the canvas layout stays
        // fixed while text is typed in the dialogs.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        analytics = Analytics(this)

        // If any one of the four catalog lists is empty, the default logo source is loaded before
        // the adaptors are built from those lists.
        val logos = LogoCatalog.logos
        if (logos.size == 0 || ResourceCatalog.graphicBgs.size == 0 || ResourceCatalog.fonts.size == 0 || ResourceCatalog.effects.size == 0) {
            LogoCatalog.load(this, LogoSource.DEFAULT)
        }

        val stickerView = findViewById<StickerView>(R.id.sticker_view)
        stickerView.stickerListener = this

        findViewById<ConstraintLayout>(R.id.sticker_main_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_clear).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgUndo).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_logo).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_setting).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_graphics).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_select_font).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_select_color).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_add_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_select_bg).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_select_gradient).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_select_effect).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_add_logo).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.fabGallery).setOnClickListener(this)

        // Grids show five items per row. The two gradient colour lists use single horizontal rows
        // instead, one for each gradient end.
        findViewById<RecyclerView>(R.id.recycler_logo).layoutManager = GridLayoutManager(this, 5)
        logoAdaptor = LogoAdaptor(this, logos, this)
        findViewById<RecyclerView>(R.id.recycler_logo).adapter = logoAdaptor

        // One ColorItem is added per entry of R.array.colors, in array order, so adaptor position
        // n maps to the nth colour in the resource.
        val colorList = resources.getIntArray(R.array.colors)
        for (color in colorList)
            colors.add(ColorItem(color))


        findViewById<RecyclerView>(R.id.recycler_color).layoutManager = GridLayoutManager(this, 5)
        settingColorAdaptor = SettingColorAdaptor(this,  colors,this)
        findViewById<RecyclerView>(R.id.recycler_color).adapter = settingColorAdaptor

        findViewById<RecyclerView>(R.id.recycler_text_font).layoutManager = GridLayoutManager(this, 5)
        fontAdaptor = FontAdaptor(this, ResourceCatalog.fonts, this)
        findViewById<RecyclerView>(R.id.recycler_text_font).adapter = fontAdaptor

        findViewById<RecyclerView>(R.id.recycler_text_color).layoutManager = GridLayoutManager(this, 5)
        textColorAdaptor = TextColorAdaptor(this, colors, this)
        findViewById<RecyclerView>(R.id.recycler_text_color).adapter = textColorAdaptor

        findViewById<RecyclerView>(R.id.recycler_graphics_bg).layoutManager = GridLayoutManager(this, 5)
        graphicBgAdaptor = GraphicBgAdaptor(this, ResourceCatalog.graphicBgs, this)
        findViewById<RecyclerView>(R.id.recycler_graphics_bg).adapter = graphicBgAdaptor

        findViewById<RecyclerView>(R.id.recycler_graphics_gradient_color1).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        graphicColor1Adaptor = GraphicColor1Adaptor(this, colors, this)
        findViewById<RecyclerView>(R.id.recycler_graphics_gradient_color1).adapter = graphicColor1Adaptor

        findViewById<RecyclerView>(R.id.recycler_graphics_gradient_color2).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        graphicColor2Adaptor = GraphicColor2Adaptor(this, colors, this)
        findViewById<RecyclerView>(R.id.recycler_graphics_gradient_color2).adapter = graphicColor2Adaptor

        findViewById<RecyclerView>(R.id.recycler_graphics_effect).layoutManager = GridLayoutManager(this, 5)
        graphicEffectAdaptor = GraphicEffectAdaptor(this, ResourceCatalog.effects, this)
        findViewById<RecyclerView>(R.id.recycler_graphics_effect).adapter = graphicEffectAdaptor
        glideOptions = RequestOptions()
            .placeholder(R.drawable.load_image)
            .error(R.drawable.load_image)

        // Either flag loads the "path" extra as the starting background and hides imgUndo. A
        // missing or empty path leaves the canvas empty and hasBackground false.
        isFromEdit   = intent.getBooleanExtra("isFromEdit", false)
        isFromBackground   = intent.getBooleanExtra("isFromBackground", false)
        if (isFromBackground || isFromEdit) {
            imagePath = intent?.getStringExtra("path") ?: ""
            findViewById<ImageView>(R.id.imgUndo).visibility = View.GONE
            if (imagePath.isNotEmpty()) {
                Glide.with(this).load(imagePath).apply(glideOptions!!).into(findViewById<ImageView>(R.id.image_background))
                hasBackground = true
                findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
            }
        }

        // -1 marks the absence of a logo extra; any other value is used as a LogoCatalog index,
        // and that logo is placed on the canvas as a sticker at start-up.
        val logoIndex = intent.getIntExtra("LogoPosition", -1)
        if (logoIndex != -1) {
            addLogoSticker(logoIndex)
        }

        loadNativeAd(
            this, findViewById<FrameLayout>(R.id.adFrameSmall),
            1,
            getString(R.string.admob_native_createlogo),
            null,
            null
        )
    }

    /**
     * Text colour applies only to the current sticker, and only when it is a TextSticker. With no
     * sticker, or with an image sticker, the same add-text toast is shown.
     */
    override fun onTextColorSelected(position: Int) {
        val currentSticker = findViewById<StickerView>(R.id.sticker_view).currentSticker
        if (currentSticker == null) {
            FileHelper.showToast(this, getString(R.string.add_text))
            return
        }
        if (currentSticker is TextSticker) {
            currentSticker.textPaint.color = colors.get(position).color
            findViewById<StickerView>(R.id.sticker_view).invalidate()
        }else{
            FileHelper.showToast(this, getString(R.string.add_text))
            return
        }
    }

    /**
     * The font's path in ResourceCatalog.fonts is loaded from assets and set as the current text
     * sticker's typeface; other sticker types get the add-text toast.
     */
    override fun onFontSelected(position: Int) {
        val currentSticker = findViewById<StickerView>(R.id.sticker_view).currentSticker
        if (currentSticker == null) {
            FileHelper.showToast(this, getString(R.string.add_text))
            return
        }
        // The typeface is created from assets before the type check, so it is built even when the
        // current sticker turns out not to be text.
        val typeface = Typeface.createFromAsset(assets, ResourceCatalog.fonts.get(position).path)

        if (currentSticker is TextSticker) {
            currentSticker.textPaint.typeface = typeface
            findViewById<StickerView>(R.id.sticker_view).invalidate()
        }else{
            FileHelper.showToast(this, getString(R.string.add_text))
            return
        }

    }

    /**
     * Position 0 in the background list clears the background; any other position loads that
     * entry's path as a bitmap into image_background.
     */
    override fun onBackgroundImageSelected(position: Int) {
        findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
        if (position == 0) {
            findViewById<ImageView>(R.id.image_background).setImageResource(0)
            hasBackground = false
            return
        }
        // The load is asynchronous, with the disk cache used and the memory cache skipped, so a
        // repeated pick is read back from the disk cache. The bitmap is set only when
        // onResourceReady runs.
        Glide.with(this).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .dontAnimate()
            .load(ResourceCatalog.graphicBgs.get(position).path).into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap?>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?) {
                findViewById<ImageView>(R.id.image_background).setImageBitmap(bitmap)
            }
        })
        // The flag is set as soon as the load is started, not when the bitmap arrives, so the
        // canvas counts as non-empty even while the image is still loading.
        hasBackground = true
    }

    /**
     * isFirst says which end colour changed. The drawable is always rebuilt from both stored ends,
     * so picking one end keeps the other.
     */
    override fun onGradientSelected(position: Int, isFirst: Boolean) {
        findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
        if (position == 0) {
            findViewById<ImageView>(R.id.image_background).setImageResource(0)
            hasBackground = false
            return
        }

        // Position indexes the activity-wide colors list; this. is needed because the local colors
        // array below shadows the field.
        if (isFirst) {
            gradientColor1 = this.colors.get(position).color
        } else {
            gradientColor2 = this.colors.get(position).color
        }

        // Worked example: if only the first end has been chosen (gradientColor1 = red,
        // gradientColor2 = 0), the array becomes [red, red], which gives a solid fill. Once the
        // second end is chosen as blue, it becomes [red, blue]. A stored colour of 0 counts as not
        // chosen.
        var colors = intArrayOf()

        if (gradientColor1 != 0 && gradientColor2 != 0) {
            colors = intArrayOf(gradientColor1, gradientColor2)
        } else if (gradientColor1 != 0) {
            colors = intArrayOf(gradientColor1, gradientColor1)
        } else if (gradientColor2 != 0) {
            colors = intArrayOf(gradientColor2, gradientColor2)
        }

        // The drawable runs top to bottom with square corners and is handed to Glide as the model,
        // so it shows with a 300 ms cross-fade instead of appearing at once.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gradientDrawable.cornerRadius = 0.0f

        // ImageLoadListener returns false from both callbacks, so Glide still sets the result or
        // the error drawable on the view as usual.
        Glide.with(this)
            .load(gradientDrawable)
            .transition(withCrossFade(300))
            .listener(ImageLoadListener())
            .into(findViewById<ImageView>(R.id.image_background))
        hasBackground = true
    }

    /**
     * Same pattern as the background list, but it writes to the separate image_effect layer and
     * hasEffect. Position 0 clears only the effect and leaves the background alone.
     */
    override fun onEffectSelected(position: Int) {
        findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
        if (position == 0) {
            findViewById<ImageView>(R.id.image_effect).setImageResource(0)
            hasEffect = false
            return
        }
        Glide.with(this).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .dontAnimate()
            .load(ResourceCatalog.effects.get(position).path).into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap?>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onResourceReady(bitmap: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?) {
                findViewById<ImageView>(R.id.image_effect).setImageBitmap(bitmap)
            }
        })
        hasEffect = true
    }

    /**
     * Logo positions above 50 need premium: position 50 is added at once, while 51 for a
     * non-premium user opens PremiumDialog. From that dialog, an interstitial is shown with an
     * AddLogoCallback that carries the same position.
     */
    override fun onLogoSelected(position: Int) {
        if (position > 50 && !isPremium(this)) {
            PremiumDialog(this) {
                InterstitialHelper.showInterstitial(this, AddLogoCallback(this, position))
            }
        } else {
            addLogoSticker(position)
        }
    }

    /**
     * Position indexes LogoCatalog.logos, and its imageRes is decoded into a new bitmap on every
     * call, so picking the same logo twice adds two separate stickers.
     */
    fun addLogoSticker(position: Int) {
        // Hide empty image placeholder
        findViewById<ImageView>(R.id.image_empty).visibility = View.GONE

        // Load logo bitmap
        val drawable =
            BitmapDrawable(resources, BitmapFactory.decodeResource(resources, LogoCatalog.logos.get(position).imageRes))
        // Add logo sticker
        findViewById<StickerView>(R.id.sticker_view)?.addSticker(ImageSticker(drawable))

        findViewById<StickerView>(R.id.sticker_view)?.invalidate()
    }

    /**
     * Tints the current sticker when it is an ImageSticker; otherwise the add-logo toast is shown.
     */
    override fun onGraphicColorSelected(position: Int) {

        val currentSticker = findViewById<StickerView>(R.id.sticker_view).currentSticker

        if (currentSticker != null) {
            if (currentSticker is ImageSticker) {
                val drawable = currentSticker.drawable
                // MULTIPLY multiplies each channel by the colour's channel, so white areas take
                // the chosen colour and black stays black. For example, a white pixel with red
                // filter channel 200 becomes 200, while a black pixel stays 0. Setting the filter
                // replaces any earlier tint rather than adding to it.
                drawable.colorFilter = PorterDuffColorFilter(colors.get(position).color, PorterDuff.Mode.MULTIPLY)
                currentSticker.drawable = drawable
                val stickerView = findViewById<StickerView>(R.id.sticker_view)
                if (stickerView != null) {
                    stickerView.invalidate()
                    return
                }
            } else {
                FileHelper.showToast(this, getString(R.string.add_logo))
                return
            }
        }
        FileHelper.showToast(this, getString(R.string.add_logo))
    }

    /**
     * This builds a new TextSticker from newText, sized to fit its text rect. When isEdit is false
     * the sticker is added. When isEdit is true it replaces the selected sticker, keeping its
     * colour and font. With isEdit set and nothing selected, nothing is added.
     */
    fun updateStickerText(activity: CreateLogoActivity, newText: String, isEdit: Boolean) {
        val textSticker = TextSticker(activity)
        textSticker.text = newText
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER

        // Shrink the text until it fits the sticker bounds; at the minimum size, cut it off with an ellipsis
        val height = textSticker.textRect.height()
        val width = textSticker.textRect.width()
        val currentText = textSticker.text
        if (currentText != null && currentText.length > 0 && height > 0 && width > 0) {
            // The text size starts at maxTextSize and drops by 2 each pass, clamped at
            // minTextSize. With a max of 30 and a min of 11, the sizes tried are 30, 28, …, 12,
            // 11, and the loop stops at the first size whose laid-out height fits the rect height.
            var textSize = textSticker.maxTextSize
            if (textSize > 0.0f) {
                var textHeight = textSticker.getTextHeight(currentText, width, textSize)
                while (textHeight > height && textSize > textSticker.minTextSize) {
                    textSize = Math.max(textSize - 2.0f, textSticker.minTextSize)
                    textHeight = textSticker.getTextHeight(currentText, width, textSize)
                }
                if (textSize == textSticker.minTextSize && textHeight > height) {
                    val paint = TextPaint(textSticker.textPaint)
                    paint.textSize = textSize
                    val layout = StaticLayout(currentText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.2f, false)
                    if (layout.lineCount > 0) {
                        // getLineForVertical(height) gives the line that crosses the bottom edge,
                        // and one less is the last line that sits above it; at -1, no line fits,
                        // and the text is left whole.
                        val lastLine = layout.getLineForVertical(height) - 1
                        if (lastLine >= 0) {
                            val lineStart = layout.getLineStart(lastLine)
                            var lineEnd = layout.getLineEnd(lastLine)
                            var lineWidth = layout.getLineWidth(lastLine)
                            val ellipsisWidth = paint.measureText("\u2026")
                            // Characters are dropped from the end of that line until the line plus
                            // an ellipsis fits the width. The text is then cut at lineEnd and the
                            // ellipsis is appended, which drops every later line.
                            while (width < lineWidth + ellipsisWidth) {
                                lineEnd--
                                lineWidth = paint.measureText(currentText.subSequence(lineStart, lineEnd + 1).toString())
                            }
                            textSticker.text = currentText.subSequence(0, lineEnd).toString() + "\u2026"
                        }
                    }
                }
                // The final layout uses the sticker's centre alignment and includes font padding,
                // unlike the ALIGN_NORMAL layout without padding used for measuring; both use a
                // spacing multiplier of 1.0 and an extra spacing of 0.2.
                textSticker.textPaint.textSize = textSize
                textSticker.staticLayout = StaticLayout(
                    textSticker.text, textSticker.textPaint, textSticker.textRect.width(),
                    textSticker.alignment, 1.0f, 0.2f, true
                )
            }
        }

        val stickerView = activity.findViewById<StickerView>(R.id.sticker_view)
        // In add mode the sticker is passed to addSticker. In edit mode it only replaces a
        // selected sticker, so an edit with nothing selected changes nothing.
        if (!isEdit) {
            stickerView?.addSticker(textSticker)
        } else if (stickerView != null && stickerView.selectedSticker != null) {
            // Replace the selected sticker, keeping its position, flip state, colour and font
            // Copying the matrix keeps the old sticker's position, scale and rotation on the
            // replacement.
            textSticker.matrix.set(stickerView.selectedSticker.matrix)
            val oldSticker = stickerView.selectedSticker
            textSticker.flippedHorizontally = oldSticker.flippedHorizontally
            textSticker.flippedVertically = oldSticker.flippedVertically
            if (oldSticker is TextSticker) {
                textSticker.textPaint.color = oldSticker.textPaint.color
                textSticker.textPaint.typeface = oldSticker.textPaint.typeface
            }
            // Swapping at the old index keeps the replacement in the same draw order as the
            // sticker it replaces, and selecting it keeps the handles on the new text.
            val index = stickerView.stickers.indexOf(oldSticker)
            stickerView.stickers.set(index, textSticker)
            stickerView.selectedSticker = textSticker
            stickerView.invalidate()
        }
        activity.findViewById<StickerView>(R.id.sticker_view)?.invalidate()
    }

    /**
     * A new IO-dispatched scope is made for each call and is not tied to the activity's lifecycle,
     * so finishing the activity does not cancel the running SaveLogoTask.
     */
    fun saveLogoFile(activity: CreateLogoActivity, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch(block = SaveLogoTask(activity, fileName))
    }

    /**
     * Sets all three graphic sub-tab icons to their unselected images; callers then mark one icon
     * as selected.
     */
    fun resetBackgroundTabs() {
        findViewById<ImageView>(R.id.img_select_bg).setImageResource(R.drawable.ic_bg_unselect__)
        findViewById<ImageView>(R.id.img_select_gradient).setImageResource(R.drawable.ic_gradients_tab)
        findViewById<ImageView>(R.id.img_select_effect).setImageResource(R.drawable.ic_effects_tab)
    }

    fun hideGraphicLayouts() {
        findViewById<View>(R.id.layout_graphic_bg).visibility = View.GONE
        findViewById<View>(R.id.layout_graphic_gradient).visibility = View.GONE
        findViewById<View>(R.id.layout_graphic_effect).visibility = View.GONE
    }

    /**
     * The save icon is also reset here, so switching tabs clears the save icon set when a save
     * starts.
     */
    fun resetMainTabs() {
        findViewById<ImageView>(R.id.img_logo).setImageResource(R.drawable.ic_logo_unselect)
        findViewById<ImageView>(R.id.img_setting).setImageResource(R.drawable.ic_setting_unselect)
        findViewById<ImageView>(R.id.img_text).setImageResource(R.drawable.ic_text_unselect)
        findViewById<ImageView>(R.id.img_graphics).setImageResource(R.drawable.ic_graphic_unselect)
        findViewById<ImageView>(R.id.img_save).setImageResource(R.drawable._ic_save_)
    }

    fun hideMainLayouts() {
        findViewById<View>(R.id.layout_logo).visibility = View.GONE
        findViewById<View>(R.id.layout_setting).visibility = View.GONE
        findViewById<View>(R.id.layout_text).visibility = View.GONE
        findViewById<View>(R.id.layout_graphic).visibility = View.GONE
    }

    /**
     * A canvas with no background, no effect and no stickers closes at once; anything on it opens
     * ExitDialog instead.
     */
    override fun onBackPressed() {
        if (!hasBackground && !hasEffect && findViewById<StickerView>(R.id.sticker_view).isEmpty) {
            finish()
        } else {
            ExitDialog(this).show()
        }
    }

    /**
     * Sticker events are only logged, except deletion and double tap, which change the screen.
     */
    override fun onStickerAdded(sticker: Sticker) {
        Log.e("Sticker", "onStickerAdded"+sticker.describe())
    }

    override fun onStickerClicked(sticker: Sticker) {
        Log.e("Sticker", "onStickerClicked")
    }

    /**
     * After a delete leaves the canvas fully empty, the placeholder image is shown again; any
     * background or effect keeps it hidden.
     */
    override fun onStickerDeleted(sticker: Sticker) {
        Log.e("Sticker", "onStickerDeleted")
        if (!hasBackground && !hasEffect && findViewById<StickerView>(R.id.sticker_view).isEmpty) {
            findViewById<ImageView>(R.id.image_empty).visibility = View.VISIBLE
        }
    }

    override fun onStickerDragFinished(sticker: Sticker) {
        Log.e("Sticker", "onStickerDragFinished")
    }

    override fun onStickerTouchedDown(sticker: Sticker) {
        Log.e("Sticker", "onStickerTouchedDown")
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
        Log.e("Sticker", "onStickerZoomFinished")
    }

    override fun onStickerFlipped(sticker: Sticker) {
        Log.e("Sticker", "onStickerFlipped")
    }

    /**
     * Only text stickers are editable. The dialog opens in edit mode with the current text filled
     * in, and an edit is passed to updateStickerText with isEdit true, which replaces the selected
     * sticker.
     */
    override fun onStickerDoubleTapped(sticker: Sticker) {
        Log.e("Sticker", "onStickerDoubleTapped")

        if (findViewById<StickerView>(R.id.sticker_view).currentSticker is TextSticker) {
            val textSticker = findViewById<StickerView>(R.id.sticker_view).currentSticker as TextSticker
            TextInputDialog(this, object : TextInputDialog.Listener {
                override fun onTextAdded(text: String) {
                }

                override fun onTextEdited(text: String) {
                    updateStickerText(
                        this@CreateLogoActivity,
                        text,
                        true
                    )
                }
            }, true, textSticker.text.toString()).show()
        }
    }

    /**
     * These two codes tell the gallery result from the camera result in onActivityResult.
     */
    val REQUEST_PICK_IMAGE: Int = 101;
    val REQUEST_CAPTURE_IMAGE: Int = 102;


    /**
     * Registered at construction, which is before the activity starts, as
     * registerForActivityResult requires. Cropped results are delivered to ImagePickCallback.
     */
    val imagePickerLauncher = registerForActivityResult(CropImageContract(), ImagePickCallback(this))

    /**
     * Both the gallery and camera paths end by launching the cropper with default
     * CropImageOptions; cancelled or failed results stop at the first check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {

            REQUEST_PICK_IMAGE -> {
                val selectedImage = data?.data ?: return
                imagePickerLauncher.launch(CropImageContractOptions(selectedImage, CropImageOptions()))
            }

            REQUEST_CAPTURE_IMAGE -> {
                // Without an output URI, ACTION_IMAGE_CAPTURE returns a thumbnail Bitmap under the
                // "data" extra; if it is missing, cameraUri stays null and nothing is launched.
                val photo = data?.extras?.get("data") as? Bitmap
                val cameraUri = photo?.let {
                    val bytes = ByteArrayOutputStream()
                    it.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    // The thumbnail is written as JPEG at quality 100 to one fixed file in the
                    // temp dir, replacing the file from any earlier capture. The cropper then gets
                    // a URI for that file from FileHelper.getFileUri.
                    val filePath =   ResourceCatalog.tempDir(this) + File.separator + "test.jpg"
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    FileOutputStream(file).use { it.write(bytes.toByteArray()) }
                    FileHelper.getFileUri(this, file.absolutePath)
                }

                if (cameraUri != null)
                    imagePickerLauncher.launch(CropImageContractOptions(cameraUri, CropImageOptions()))
            }

        }
    }

    /**
     * Both callbacks return false, which tells Glide the event was not handled, so the loaded
     * gradient or the error drawable is still applied to the target.
     */
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

}
