package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import be.BackgroundLayer;
import be.GridLayer;
import be.OverlayLayer;
import be.ShapeLayer;
import be.TextLayer;
import be.RouteLayer;
import be.LabelLayer;
import be.TileLayer;
import be.IconLayer;
import be.MarkerLayer;

/**
 * Holds ten layers that draw onto a Canvas. Each draw method forwards the scale and offsets last
 * stored by setViewport.
 */
public class LayerRenderer {
    /**
     * Scale and offsets stay zero until setViewport is first called.
     */
    private int scale;
    private int offsetX;
    private int offsetY;

    private BackgroundLayer backgroundLayer;
    private GridLayer gridLayer;
    private ShapeLayer shapeLayer;
    private OverlayLayer overlayLayer;
    private RouteLayer routeLayer;
    private TextLayer textLayer;
    private MarkerLayer markerLayer;
    private LabelLayer labelLayer;
    private TileLayer tileLayer;
    private IconLayer iconLayer;

    public LayerRenderer(zd.DisplayModel displayModel) {
        super();

        // One Paint, set to fill style with anti-aliasing, is handed to every layer constructor
        // together with the same display model.
        Paint layerPaint = new Paint();
        layerPaint.setStyle(Paint.Style.FILL);
        layerPaint.setAntiAlias(true);

        this.backgroundLayer = new BackgroundLayer(layerPaint, displayModel);
        this.gridLayer = new GridLayer(layerPaint, displayModel);
        this.routeLayer = new RouteLayer(layerPaint, displayModel);
        this.markerLayer = new MarkerLayer(layerPaint, displayModel);
        this.labelLayer = new LabelLayer(layerPaint, displayModel);
        this.shapeLayer = new ShapeLayer(layerPaint, displayModel);
        this.iconLayer = new IconLayer(layerPaint, displayModel);
        this.overlayLayer = new OverlayLayer(layerPaint, displayModel);
        this.tileLayer = new TileLayer(layerPaint, displayModel);
        this.textLayer = new TextLayer(layerPaint, displayModel);
    }

    public void drawBackground(Canvas canvas, boolean isFade) {
        if (this.gridLayer != null) {
            this.backgroundLayer.draw(canvas, this.scale, isFade, this.offsetX, this.offsetY);
        }
    }

    public void drawGrid(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.gridLayer != null) {
            this.gridLayer.draw(canvas, displayContext, scale, offsetX, offsetY);
        }
    }

    public void drawOverlay(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.overlayLayer != null) {
            // Overlay, label and icon layers receive only the offsets, not the scale.
            this.overlayLayer.draw(canvas, displayContext, offsetX, offsetY);
        }
    }

    public void drawShapes(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.shapeLayer != null) {
            this.shapeLayer.draw(canvas, displayContext, scale, offsetX, offsetY);
        }
    }

    public void drawRoutes(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.routeLayer != null) {
            this.routeLayer.draw(canvas, displayContext, scale, offsetX, offsetY);
        }
    }

    public void drawText(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.textLayer != null) {
            this.textLayer.draw(canvas, displayContext, scale, offsetX, offsetY);
        }
    }

    public void drawLabels(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.labelLayer != null) {
            this.labelLayer.draw(canvas, displayContext, offsetX, offsetY);
        }
    }

    public void drawMarkers(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.markerLayer != null) {
            this.markerLayer.draw(canvas, displayContext, offsetX, offsetY);
        }
    }

    public void drawIcons(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.iconLayer != null) {
            this.iconLayer.draw(canvas, displayContext, offsetX, offsetY);
        }
    }

    public void drawTiles(Canvas canvas, ud.DisplayContext displayContext) {
        if (this.tileLayer != null) {
            this.tileLayer.draw(canvas, displayContext, scale, offsetX, offsetY);
        }
    }

    /**
     * Values are stored unchecked and apply from the next draw call on. Set the viewport before
     * drawing a frame for a new view.
     */
    public void setViewport(int scale, int offsetX, int offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

}
