/*
 * RecyclerView adapter that lists bundled asset font names first and then font files. A position p
 * below fontNames.length maps to an asset name, and any other position maps to fontFiles[p -
 * fontNames.length]. Selection state lives in the static checkedItems and selectedPosition and in
 * the instance field selectedFontName. A click toggles the checked state, passes a Typeface to the
 * FontListener, and rebinds the rows so the highlight follows selectedFontName.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder>
{
  /**
   * Static, so every adapter instance shares it; each constructor call replaces it with an empty
   * array, which clears checks made through any earlier adapter. Keys are adapter positions.
   */
  public static SparseBooleanArray checkedItems;
  /**
   * 1 means single selection: a click on an unchecked row first unchecks the entry at
   * selectedPosition, and selectPosition only records positions in this mode.
   */
  public static int selectionMode = 1;
  public static int selectedPosition = 0;
  public Context context;
  public AdapterFontBinding binding;
  public LayoutInflater inflater;
  public final String[] fontNames;
  /**
   * Compared against row names in onBindViewHolder to choose the accent color; it starts empty, so
   * no row is highlighted until a font is chosen.
   */
  public String selectedFontName = "";
  public List<File> fontFiles = new ArrayList<>();
  public FontListener fontListener;
  /**
   * Cached rather than computed from the lists, so it must be recomputed wherever fontFiles
   * changes, as addFontFile does.
   */
  public int itemCount;

  public static List getFontFiles(FontListAdapter adapter)
  {
    return adapter.fontFiles;
  }

  public FontListAdapter(String[] fontNames, File[] fontFiles, Context context, FontListener fontListener)
  {
    new AppSettings(context);
    this.fontNames = fontNames;
    this.fontListener = fontListener;
    this.context = context;
    checkedItems = new SparseBooleanArray();
    if (fontFiles != null)
      this.fontFiles.addAll(Arrays.asList(fontFiles));
    // Example: 4 asset names and 2 files give itemCount 6, and positions 4 and 5 map to fontFiles
    // indexes 0 and 1. A null array adds no rows.
    if (fontFiles != null)
      this.itemCount = (fontNames.length + this.fontFiles.size());
    else
      this.itemCount = fontNames.length;
  }

  public void addFontFile(File fontFile)
  {
    this.fontFiles.add(fontFile);
    if (this.fontFiles != null)
      this.itemCount = (this.fontNames.length + this.fontFiles.size());
    else
      this.itemCount = this.fontNames.length;
    // A full refresh, so the new row, appended after all existing rows, gets bound.
    notifyDataSetChanged();
  }

  @Override
  public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // The inflater is created once from the first parent's context and reused for every later row.
    if (this.inflater == null)
      this.inflater = LayoutInflater.from(parent.getContext());
    // Overwritten on each call, so this field refers only to the most recently created row; each
    // holder binds its own view separately.
    this.binding = AdapterFontBinding.inflate(this.inflater, null, false);
    return new FontViewHolder(this.binding.getRoot());
  }

  @Override
  public void onBindViewHolder(FontViewHolder holder, int position)
  {
    // Both branches below replace this color, so the row's final color follows selectedFontName
    // rather than checkedItems.
    if (checkedItems.get(position))
      holder.binding.fontLabel.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
    else
      holder.binding.fontLabel.setTextColor(ContextCompat.getColor(this.context, R.color.white));
    int textColor;
    if (position < this.fontNames.length)
    {
      if (this.selectedFontName.equals(this.fontNames[position]))
        textColor = ContextCompat.getColor(this.context, R.color.colorAccent);
      else
        textColor = ContextCompat.getColor(this.context, R.color.white);
      holder.binding.fontLabel.setTextColor(textColor);
      holder.binding.fontLabel.setText("Text");
      // Position 0 shows the system default typeface instead of loading an asset.
      if (position == 0)
      {
        holder.binding.fontLabel.setText("Text");
        holder.binding.fontLabel.setTypeface(Typeface.DEFAULT);
      }
      else
      {
        try
        {
          holder.binding.fontLabel.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "font/" + this.fontNames[position]));
        }
        catch (Exception e)
        {
          // A missing or unreadable asset is only logged, and the label keeps whichever typeface
          // it already had.
          Log.e("AdapterFont", "getView: font not found");
        }
      }
    }
    else
    {
      // File rows are indexed by position minus fontNames.length and matched by file name, and
      // they show the file name as their label.
      if (this.selectedFontName.equals(this.fontFiles.get(position - this.fontNames.length).getName()))
        textColor = ContextCompat.getColor(this.context, R.color.colorAccent);
      else
        textColor = ContextCompat.getColor(this.context, R.color.white);
      holder.binding.fontLabel.setTextColor(textColor);
      try
      {
        holder.binding.fontLabel.setText(this.fontFiles.get(position - this.fontNames.length).getName());
        holder.binding.fontLabel.setTypeface(Typeface.createFromFile(this.fontFiles.get(position - this.fontNames.length)));
      }
      catch (Exception e)
      {
        Log.e("AdapterFont", "getView: font not found");
      }
    }
  }

  /**
   * Ignored unless selectionMode is 1.
   */
  public void selectPosition(int position)
  {
    if (selectionMode == 1)
    {
      selectedPosition = position;
      notifyDataSetChanged();
    }
  }

  public void selectFontName(String fontName)
  {
    this.selectedFontName = fontName;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount()
  {
    return this.itemCount;
  }

  public class FontViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener
  {
    public AdapterFontBinding binding;

    public FontViewHolder(View view)
    {
      super(view);
      this.binding = AdapterFontBinding.bind(view);
      this.binding.fontLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
      String fontName;
      // Clicking a row that is already checked unchecks it, but it still reports that font to the
      // listener and keeps it as selectedFontName.
      if (checkedItems.get(getAdapterPosition(), false))
      {
        checkedItems.delete(getAdapterPosition());
        this.binding.fontLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (getAdapterPosition() < fontNames.length)
        {
          // The name "default" maps to the Default.ttf asset; any other name is loaded from
          // "font/" plus the name.
          if (fontNames[getAdapterPosition()].equals("default"))
          {
            fontListener.onFontSelected(fontNames[getAdapterPosition()], Typeface.createFromAsset(context.getAssets(), "font/Default.ttf"));
          }
          else
          {
            // Unlike the unchecked branch, this asset load has no try, so a failure propagates out
            // of onClick.
            fontListener.onFontSelected(fontNames[getAdapterPosition()], Typeface.createFromAsset(context.getAssets(), "font/" + fontNames[getAdapterPosition()]));
          }
          fontName = fontNames[getAdapterPosition()];
        }
        else
        {
          fontListener.onFontSelected(fontFiles.get(getAdapterPosition() - fontNames.length).getName(), Typeface.createFromFile(fontFiles.get(getAdapterPosition() - fontNames.length)));
          fontName = fontFiles.get(getAdapterPosition() - fontNames.length).getName();
        }
        selectedFontName = fontName;
      }
      else
      {
        // Example: with selectedPosition 2, clicking row 5 sets entry 2 to false and entry 5 to
        // true, and selectPosition then moves selectedPosition to 5 and rebinds every row.
        if (selectionMode == 1)
          checkedItems.put(selectedPosition, false);
        checkedItems.put(getAdapterPosition(), true);
        this.binding.fontLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        if (getAdapterPosition() < fontNames.length)
        {
          if (fontNames[getAdapterPosition()].equals("default"))
          {
            fontListener.onFontSelected(fontNames[getAdapterPosition()], Typeface.createFromAsset(context.getAssets(), "font/Default.ttf"));
          }
          else
          {
            try
            {
              fontListener.onFontSelected(fontNames[getAdapterPosition()], Typeface.createFromAsset(context.getAssets(), "font/" + fontNames[getAdapterPosition()]));
            }
            catch (Exception e)
            {
              // If the load fails, the listener is not called, yet fontName below is still set to
              // this name.
              e.printStackTrace();
            }
          }
          fontName = fontNames[getAdapterPosition()];
        }
        else
        {
          fontListener.onFontSelected(fontFiles.get(getAdapterPosition() - fontNames.length).getName(), Typeface.createFromFile(fontFiles.get(getAdapterPosition() - fontNames.length)));
          fontName = fontFiles.get(getAdapterPosition() - fontNames.length).getName();
        }
        selectedFontName = fontName;
        // Records the position so the next click can uncheck it, and triggers the rebind that
        // applies the new selectedFontName colors.
        selectPosition(getAdapterPosition());
      }
    }
  }
}
