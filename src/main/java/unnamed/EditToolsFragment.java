/*
 * Hosts a pager of twelve sticker-editing panels under a row of tool buttons; each button opens
 * one fixed pager position and is tinted with the accent color while the others turn white. The
 * sticker being edited sits in logoItem and is handed to whichever panel is current, both when a
 * page is selected and through updateCurrentFragment. The lifecycle sets the order: onCreate makes
 * the tab list and reads the type argument, onViewCreated binds views, builds the tabs and selects
 * the stored button, and onActivityCreated restores the button saved by onSaveInstanceState.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;
import com.dorratra.eSportsDorraTra.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class EditToolsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sticker being edited; while it is null, page changes and updateCurrentFragment feed nothing
     * to the panels.
     */
    public StickerItem logoItem;
    /**
     * Value of the "type" argument, read in onCreate and passed on to setupTabs.
     */
    public int type;
    /**
     * Built in setupTabs; updateCurrentFragment and the page listener call getItem on it without a
     * null check, so setupTabs has to run first.
     */
    public TabPagerAdapter tabAdapter;
    /**
     * Bound in onViewCreated; its current position decides which panel receives the sticker.
     */
    public ViewPager viewPager;
    /**
     * Created empty in onCreate and refilled by setupTabs; its order defines the pager positions
     * that the button handlers jump to.
     */
    public List<TabItem> tabItems;
    /**
     * Tool icons, all white except the one updateTabColors tints with the accent color for the
     * selected button.
     */
    public ImageView textIcon, colorIcon, strokeColorIcon,
            fontIcon, alignIcon, spacingIcon, opacityIcon,
            shadowIcon, sizeIcon, curveIcon,
            rotationIcon;
    /**
     * Clickable button rows; their view ids are the keys that onClick, selectTab and
     * updateTabColors switch on.
     */
    public LinearLayout controlsLayout;
    public LinearLayout colorsLayout;
    public LinearLayout strokeColorLayout;
    public LinearLayout fontsLayout;
    public LinearLayout curveLayout;
    public LinearLayout spacingLayout;
    public LinearLayout opacityLayout;
    public LinearLayout shadowLayout;
    public LinearLayout backgroundLayout;
    public LinearLayout rotationLayout;
    public LinearLayout fontsCurveLayout;
    /**
     * Labels of the buttons, recolored together with the icons.
     */
    public TextView textText;
    public TextView colorsText;
    public TextView fontsText, strokeColorText;
    public TextView curveText;
    public TextView spacingText;
    public TextView styleText;
    public TextView shadowText;
    public TextView backgroundText;
    public TextView rotationText;
    public TextView fontsCurveText;
    /**
     * View id of the chosen button row, not a pager position; it starts at the text controls row,
     * which selectTab maps to position 0, and is saved under "curChoice".
     */
    public int selectedControl = R.id.lay_controls_control;

    /**
     * Calls refreshIfHasStickers on the EditingActivity first, then builds a transaction for this
     * fragment with the slide_up_new and slide_down_view animations; an exception thrown by its
     * final call is printed and swallowed.
     */
    private void closeFragment(View v) {
        ((EditingActivity) j()).refreshIfHasStickers();
        FragmentTransaction transaction = j().u().i();

        transaction.s(R.anim.slide_up_new, R.anim.slide_down_view);
        transaction.p(this);
        try {
            transaction.j();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Packs type into a new bundle under "type"; onCreate reads that key with a default of 0.
     */
    public static EditToolsFragment newInstance(int type) {
        Bundle args = new Bundle();
        EditToolsFragment fragment = new EditToolsFragment();
        args.putInt("type", type);
        fragment.p1(args);
        return fragment;
    }

    /**
     * Stores selectedControl under "curChoice" so that onActivityCreated can reselect the same
     * button after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the choice
        outState.putInt("curChoice", selectedControl);
    }

    /**
     * Only stores the sticker; the visible panel is not told, which is what updateCurrentFragment
     * and refreshCurrentTab add.
     */
    public void setLogoItem(StickerItem logoItem) {
        this.logoItem = logoItem;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textIcon = view.findViewById(R.id.imgTextControl);
        colorIcon = view.findViewById(R.id.imgColorControl);
        strokeColorIcon = view.findViewById(R.id.imgColorStrokeControl);
        fontIcon = view.findViewById(R.id.imgFontControl);
        alignIcon = view.findViewById(R.id.imgFontAlign);
        spacingIcon = view.findViewById(R.id.imgFontSpacing);
        opacityIcon = view.findViewById(R.id.imgFontOpacity);
        shadowIcon = view.findViewById(R.id.imgShadowControl);
        sizeIcon = view.findViewById(R.id.imgSize);
        curveIcon = view.findViewById(R.id.imgFontCurveControl);
        rotationIcon = view.findViewById(R.id.imgRotationControl);
        fontsCurveLayout = view.findViewById(R.id.lay_fonts_curve_control);
        controlsLayout = view.findViewById(R.id.lay_controls_control);
        colorsLayout = view.findViewById(R.id.lay_colors_control);
        strokeColorLayout = view.findViewById(R.id.lay_colors_stroke_control);
        fontsLayout = view.findViewById(R.id.lay_fonts_control);
        curveLayout = view.findViewById(R.id.lay_fonts_Curve);
        spacingLayout = view.findViewById(R.id.lay_fonts_Spacing);
        opacityLayout = view.findViewById(R.id.lay_fonts_opacity);
        shadowLayout = view.findViewById(R.id.lay_shadow_control);
        backgroundLayout = view.findViewById(R.id.lay_backgnd_control);
        rotationLayout = view.findViewById(R.id.lay_rotation);
        // All eleven button rows report to onClick on this fragment; the close button gets its own
        // listener instead.
        controlsLayout.setOnClickListener(this);
        colorsLayout.setOnClickListener(this);
        strokeColorLayout.setOnClickListener(this);
        fontsLayout.setOnClickListener(this);
        curveLayout.setOnClickListener(this);
        spacingLayout.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
        opacityLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        rotationLayout.setOnClickListener(this);
        fontsCurveLayout.setOnClickListener(this);
        fontsCurveText = view.findViewById(R.id.txt_fontscurve_control);
        textText = view.findViewById(R.id.txt_text_controls);
        fontsText = view.findViewById(R.id.txt_fonts_control);
        styleText = view.findViewById(R.id.txt_fonts_Style);
        spacingText = view.findViewById(R.id.txt_fonts_Spacing);
        curveText = view.findViewById(R.id.txt_fonts_curve);
        colorsText = view.findViewById(R.id.txt_colors_control);
        strokeColorText = view.findViewById(R.id.txt_colors_stroke_control);
        shadowText = view.findViewById(R.id.txt_shadow_control);
        backgroundText = view.findViewById(R.id.txt_bg_control);
        rotationText = view.findViewById(R.id.txt_fonts_rotation);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        viewPager = view.findViewById(R.id.viewpager);
        // The close button is made visible whatever its layout state, and tapping it runs
        // closeFragment.
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(v -> closeFragment(v));
        // Only onPageSelected does work; it resolves the panel from the pager's current item
        // rather than from its index argument, then hands it the sticker by panel type.
        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

                // With no sticker set, a page change leaves the panel untouched.
                if (EditToolsFragment.this.logoItem != null) {
                    Fragment editTableFragment = EditToolsFragment.this.tabAdapter.getItem(EditToolsFragment.this.viewPager.getCurrentItem());
                    // Each panel type gets the whole sticker except ZoomFragment, which gets only
                    // its scale; this chain also covers StrokeColorFragment and ShadowFragment,
                    // which updateCurrentFragment does not.
                    if (editTableFragment instanceof RotationFragment) {
                        ((RotationFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof AlignmentFragment) {
                        ((AlignmentFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof StrokeColorFragment) {
                        ((StrokeColorFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof ShadowFragment) {
                        ((ShadowFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof ZoomFragment) {
                        ((ZoomFragment) editTableFragment).setZoom(EditToolsFragment.this.logoItem.getScale());
                    } else if (editTableFragment instanceof FontFragment) {
                        ((FontFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof OpacityFragment) {
                        boolean isTextSticker = EditToolsFragment.this.logoItem instanceof TextSticker;
                        ((OpacityFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                    } else if (editTableFragment instanceof LetterSpacingFragment) {
                        // Letter and line spacing panels are fed only when the sticker has a text
                        // style, so with getTextStyle() null they keep whatever they had.
                        if (EditToolsFragment.this.logoItem.getTextStyle() != null) {
                            ((LetterSpacingFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                        }
                    } else if (editTableFragment instanceof LineSpacingFragment) {
                        if (EditToolsFragment.this.logoItem.getTextStyle() != null) {
                            ((LineSpacingFragment) editTableFragment).setLogoItem(EditToolsFragment.this.logoItem);
                        }
                    }
                }

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        // Tabs must exist before selectTab moves the pager; on a fresh start selectedControl is
        // still the text controls row, so position 0 is shown.
        setupTabs(type);
        selectTab(selectedControl);
    }

    /**
     * Resets every icon and label to white, then paints one label and one icon with the accent
     * color. Some pairs are crossed: the background row lights backgroundText with sizeIcon, the
     * curve row lights curveText with alignIcon, and the opacity row lights styleText with
     * opacityIcon. Any id not matched, the shadow row included, lights shadowText and shadowIcon.
     */
    public void updateTabColors(int layID) {
        textIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        colorIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        strokeColorIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        fontIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        alignIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        spacingIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        opacityIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        shadowIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        sizeIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        rotationIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        curveIcon.setColorFilter(DrawableLoader.getColor(r(), R.color.white));
        ImageView basedIv;
        textText.setTextColor(E().getColor(R.color.white));
        strokeColorText.setTextColor(E().getColor(R.color.white));
        fontsText.setTextColor(E().getColor(R.color.white));
        styleText.setTextColor(E().getColor(R.color.white));
        curveText.setTextColor(E().getColor(R.color.white));
        spacingText.setTextColor(E().getColor(R.color.white));
        colorsText.setTextColor(E().getColor(R.color.white));
        shadowText.setTextColor(E().getColor(R.color.white));
        backgroundText.setTextColor(E().getColor(R.color.white));
        rotationText.setTextColor(E().getColor(R.color.white));
        fontsCurveText.setTextColor(E().getColor(R.color.white));
        if (layID == R.id.lay_controls_control) {
            textText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = textIcon;
        } else if (layID == R.id.lay_colors_control) {
            colorsText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = colorIcon;
        } else if (layID == R.id.lay_colors_stroke_control) {
            strokeColorText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = strokeColorIcon;
        } else if (layID == R.id.lay_backgnd_control) {
            backgroundText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = sizeIcon;
        } else if (layID == R.id.lay_fonts_Curve) {
            curveText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = alignIcon;
        } else if (layID == R.id.lay_fonts_Spacing) {
            spacingText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = spacingIcon;
        } else if (layID == R.id.lay_fonts_opacity) {
            styleText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = opacityIcon;
        } else if (layID == R.id.lay_fonts_control) {
            fontsText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = fontIcon;
        } else if (layID == R.id.lay_rotation) {
            rotationText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = rotationIcon;
        } else if (layID == R.id.lay_fonts_curve_control) {
            fontsCurveText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = curveIcon;
        } else {
            shadowText.setTextColor(E().getColor(R.color.colorAccent));
            basedIv = shadowIcon;
        }
        // basedIv is set on every branch, so exactly one icon ends up tinted.
        basedIv.setColorFilter(DrawableLoader.getColor(r(), R.color.colorAccent));
    }

    /**
     * Tints the buttons and moves the pager for a button id without touching selectedControl. The
     * number passed to M is a position in tabItems as setupTabs builds them, e.g. the background
     * row opens 8 (Zoom), the curve row 2 (Alignment), lay_fonts_Spacing 10 (Letter Spacing) and
     * lay_fonts_curve_control 11 (Line Spacing); no button reaches 6 (Shadow Color). An unknown id
     * changes nothing.
     */
    public void selectTab(int layID) {
        // When the adapter already exists it is notified first, so the pager refreshes its pages
        // before the jump.
        if (tabAdapter != null) {
            setLogoItem(logoItem);
            tabAdapter.notifyDataSetChanged();
        }
        switch (layID) {
            case R.id.lay_backgnd_control:
                updateTabColors(layID);
                viewPager.M(8, false);
                break;
            case R.id.lay_colors_control:
                updateTabColors(layID);
                viewPager.M(3, false);
                break;
            case R.id.lay_colors_stroke_control:
                updateTabColors(layID);
                viewPager.M(4, false);
                break;
            case R.id.lay_controls_control:
                updateTabColors(layID);
                viewPager.M(0, false);
                break;
            case R.id.lay_fonts_Curve:
                updateTabColors(layID);
                viewPager.M(2, false);
                break;
            case R.id.lay_fonts_Spacing:
                updateTabColors(layID);
                viewPager.M(10, false);
                break;
            case R.id.lay_fonts_control:
                updateTabColors(layID);
                viewPager.M(1, false);
                break;
            case R.id.lay_fonts_curve_control:
                updateTabColors(layID);
                viewPager.M(11, false);
                break;
            case R.id.lay_fonts_opacity:
                updateTabColors(layID);
                viewPager.M(7, false);
                break;
            case R.id.lay_rotation:
                updateTabColors(layID);
                viewPager.M(9, false);
                break;
            case R.id.lay_shadow_control:
                updateTabColors(layID);
                viewPager.M(5, false);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the stored sticker into whichever panel the pager currently shows.
     */
    public void refreshCurrentTab() {
        updateCurrentFragment(logoItem);
    }

    /**
     * Rebuilds the twelve tabs with new panel instances and a new adapter, but only when tabItems
     * exists, which onCreate ensures. The first TabItem argument is the pager position plus one,
     * e.g. Zoom is 9 at position 8, and only Edit gets true as its flag. Afterwards the adapter is
     * notified and the current panel is fed the sticker.
     */
    public void setupTabs(int defaultTab) {
        if (this.tabItems != null) {
            this.tabItems.clear();
            setLogoItem(logoItem);

            tabItems.add(new TabItem(1, "Edit", true, new EditFragment()));
            tabItems.add(new TabItem(2, "Font", false, new FontFragment()));
            tabItems.add(new TabItem(3, "Alignment", false, new AlignmentFragment()));
            tabItems.add(new TabItem(4, "Color", false, new ColorFragment()));
            tabItems.add(new TabItem(5, "Stroke Color", false, new StrokeColorFragment()));
            tabItems.add(new TabItem(6, "Shadow", false, new ShadowFragment()));
            tabItems.add(new TabItem(7, "Shadow Color", false, new ShadowColorFragment()));
            tabItems.add(new TabItem(8, "Opacity", false, new OpacityFragment()));
            tabItems.add(new TabItem(9, "Zoom", false, new ZoomFragment()));
            tabItems.add(new TabItem(10, "Rotation", false, new RotationFragment()));
            tabItems.add(new TabItem(11, "Letter Spacing", false, new LetterSpacingFragment()));
            tabItems.add(new TabItem(12, "Line Spacing", false, new LineSpacingFragment()));
            tabAdapter = new TabPagerAdapter(q(), this.tabItems);
            viewPager.setAdapter(this.tabAdapter);
        }
        this.tabAdapter.notifyDataSetChanged();
        refreshCurrentTab();
    }

    /**
     * Stores the item even when it is null, then, for a non-null item, feeds the panel at the
     * pager's current position with the page listener's type chain minus the stroke color and
     * shadow branches.
     */
    public void updateCurrentFragment(StickerItem item) {
        this.logoItem = item;
        if (item != null) {
            Fragment editTableFragment = this.tabAdapter.getItem(this.viewPager.getCurrentItem());
            if (editTableFragment instanceof RotationFragment) {
                ((RotationFragment) editTableFragment).setLogoItem(item);
            } else if (editTableFragment instanceof AlignmentFragment) {
                ((AlignmentFragment) editTableFragment).setLogoItem(item);
            } else if (editTableFragment instanceof ZoomFragment) {
                ((ZoomFragment) editTableFragment).setZoom(item.getScale());
            } else if (editTableFragment instanceof FontFragment) {
                ((FontFragment) editTableFragment).setLogoItem(item);
            } else if (editTableFragment instanceof OpacityFragment) {
                boolean isTextSticker = item instanceof TextSticker;
                ((OpacityFragment) editTableFragment).setLogoItem(item);
            } else if (editTableFragment instanceof LetterSpacingFragment) {
                // Spacing panels get the sticker only when it has a text style.
                if (item.getTextStyle() != null) {
                    ((LetterSpacingFragment) editTableFragment).setLogoItem(item);
                }
            } else if (editTableFragment instanceof LineSpacingFragment) {
                if (item.getTextStyle() != null) {
                    ((LineSpacingFragment) editTableFragment).setLogoItem(item);
                }
            }
        }
    }

    /**
     * Feeds the current tab first, then reads the saved choice and selects it. Without a saved
     * value it falls back to the text controls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshCurrentTab();
        if (savedInstanceState != null) {
            // selectTab does not write selectedControl, so the restored id is assigned here first;
            // otherwise the next onSaveInstanceState would save the default again.
            selectedControl = savedInstanceState.getInt("curChoice", R.id.lay_controls_control);
            selectTab(selectedControl);
        }
    }

    /**
     * tabItems must be created here, before onViewCreated calls setupTabs, which builds no tabs
     * while the list is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabItems = new ArrayList<>();
        // getInt is called on the bundle from p() without a null check, so that bundle must be
        // present; the type falls back to 0 when the key is missing.
        Bundle bundle = p();
        type = bundle.getInt("type", 0);
    }

    /**
     * Inflated without attaching to group; onViewCreated then looks up every control in this
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_main_edit, group, false);
    }

    /**
     * Records the tapped id before switching, so onSaveInstanceState keeps it even for ids that
     * match no case. The id-to-position table matches selectTab, but the adapter is not notified
     * here.
     */
    @Override
    public void onClick(View v) {
        selectedControl = v.getId();
        switch (v.getId()) {
            case R.id.lay_backgnd_control:
                updateTabColors(v.getId());
                viewPager.M(8, false);
                break;
            case R.id.lay_colors_control:
                updateTabColors(v.getId());
                viewPager.M(3, false);
                break;
            case R.id.lay_colors_stroke_control:
                updateTabColors(v.getId());
                viewPager.M(4, false);
                break;
            case R.id.lay_controls_control:
                updateTabColors(v.getId());
                viewPager.M(0, false);
                break;
            case R.id.lay_fonts_Curve:
                updateTabColors(v.getId());
                viewPager.M(2, false);
                break;
            case R.id.lay_fonts_Spacing:
                updateTabColors(v.getId());
                viewPager.M(10, false);
                break;
            case R.id.lay_fonts_control:
                updateTabColors(v.getId());
                viewPager.M(1, false);
                break;
            case R.id.lay_fonts_curve_control:
                updateTabColors(v.getId());
                viewPager.M(11, false);
                break;
            case R.id.lay_fonts_opacity:
                updateTabColors(v.getId());
                viewPager.M(7, false);
                break;
            case R.id.lay_rotation:
                updateTabColors(v.getId());
                viewPager.M(9, false);
                break;
            case R.id.lay_shadow_control:
                updateTabColors(v.getId());
                viewPager.M(5, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
